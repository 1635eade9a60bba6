package com.solnoria.location;

import com.solnoria.geospatial.Projection;

import kotlin.jvm.functions.Function2;

// Binds a projection, the car data and a base survey, and computes the travel state for each survey/state pair.
public final class FloatingCarDataSurveyFunction implements Function2 {
    public final FloatingCarData floatingCarData;
    public final Projection projection;
    public final FloatingCarData.Survey survey;

    public FloatingCarDataSurveyFunction(Projection projection, FloatingCarData floatingCarData, FloatingCarData.Survey survey) {
        this.projection = projection;
        this.floatingCarData = floatingCarData;
        this.survey = survey;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Arguments of any other type throw ClassCastException here.
        FloatingCarData.Survey survey = (FloatingCarData.Survey) obj;
        FloatingCarData.PathTravelState pathTravelState = (FloatingCarData.PathTravelState) obj2;
        return FloatingCarData.computeTravelState(this.projection, this.floatingCarData, this.survey, survey, pathTravelState);
    }
}
