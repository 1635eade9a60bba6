/*
 * Packages one of two PrerequisitesViewModel$runPipeline$1 actions as a Kotlin Function0 bound to
 * a view model, so it can be passed around and run later.
 */
package com.solnoria.auto.session.prerequisites;

import kotlin.jvm.functions.Function0;

/* Runs one of the pipeline actions of the view model, selected by index. */
public final class PrerequisitesPipelineAction implements Function0 {
    public final int index;
    public final PrerequisitesViewModel viewModel;

    public PrerequisitesPipelineAction(PrerequisitesViewModel prerequisitesViewModel, int i) {
        this.index = i;
        this.viewModel = prerequisitesViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only index 0 selects the primary action; every other value runs the secondary one.
        switch (this.index) {
            case 0:
                return PrerequisitesViewModel$runPipeline$1.primaryPipelineAction(this.viewModel);
            default:
                return PrerequisitesViewModel$runPipeline$1.secondaryPipelineAction(this.viewModel);
        }
    }
}
