package unnamed;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.List;

/**
 * Static pass-throughs to the framework PlaybackState and CustomAction API. Each method forwards
 * to exactly one framework call and adds no checks, so a null state, action or builder throws
 * NullPointerException.
 */
public abstract class PlaybackStateHelper {

    public static String getActionId(PlaybackState.CustomAction customAction) {
        String action;
        action = customAction.getAction();
        return action;
    }

    public static long getActions(PlaybackState playbackState) {
        long actions;
        actions = playbackState.getActions();
        return actions;
    }

    public static long getActiveQueueItemId(PlaybackState playbackState) {
        long activeQueueItemId;
        activeQueueItemId = playbackState.getActiveQueueItemId();
        return activeQueueItemId;
    }

    public static long getBufferedPosition(PlaybackState playbackState) {
        long bufferedPosition;
        bufferedPosition = playbackState.getBufferedPosition();
        return bufferedPosition;
    }

    public static List<PlaybackState.CustomAction> getCustomActions(PlaybackState playbackState) {
        List<PlaybackState.CustomAction> customActions;
        customActions = playbackState.getCustomActions();
        return customActions;
    }

    public static CharSequence getErrorMessage(PlaybackState playbackState) {
        CharSequence errorMessage;
        errorMessage = playbackState.getErrorMessage();
        return errorMessage;
    }

    public static Bundle getCustomActionExtras(PlaybackState.CustomAction customAction) {
        return customAction.getExtras();
    }

    public static int getCustomActionIcon(PlaybackState.CustomAction customAction) {
        return customAction.getIcon();
    }

    /**
     * The position from getPosition is only exact at this update time. Anyone estimating the
     * current position has to combine this time with getPlaybackSpeed.
     */
    public static long getLastPositionUpdateTime(PlaybackState playbackState) {
        return playbackState.getLastPositionUpdateTime();
    }

    public static CharSequence getCustomActionName(PlaybackState.CustomAction customAction) {
        return customAction.getName();
    }

    public static float getPlaybackSpeed(PlaybackState playbackState) {
        float playbackSpeed;
        playbackSpeed = playbackState.getPlaybackSpeed();
        return playbackSpeed;
    }

    public static long getPosition(PlaybackState playbackState) {
        long position;
        position = playbackState.getPosition();
        return position;
    }

    public static int getState(PlaybackState playbackState) {
        int state;
        state = playbackState.getState();
        return state;
    }

    /**
     * actions is a bit mask of PlaybackState.ACTION_* flags. Each call replaces the whole mask
     * rather than adding to it.
     */
    public static void setActions(PlaybackState.Builder builder, long actions) {
        builder.setActions(actions);
    }

    public static void setActiveQueueItemId(PlaybackState.Builder builder, long id) {
        builder.setActiveQueueItemId(id);
    }

    public static void setBufferedPosition(PlaybackState.Builder builder, long bufferedPosition) {
        builder.setBufferedPosition(bufferedPosition);
    }

    public static void setErrorMessage(PlaybackState.Builder builder, CharSequence errorMessage) {
        builder.setErrorMessage(errorMessage);
    }

    public static void setCustomActionExtras(PlaybackState.CustomAction.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    /**
     * State, position, speed and update time are set in one call so they always describe the same
     * moment.
     */
    public static void setState(PlaybackState.Builder builder, int state, long position, float playbackSpeed, long updateTime) {
        builder.setState(state, position, playbackSpeed, updateTime);
    }

    /**
     * Each call appends one action, so the call order is the order getCustomActions returns.
     */
    public static void addCustomAction(PlaybackState.Builder builder, PlaybackState.CustomAction action) {
        builder.addCustomAction(action);
    }

    public static PlaybackState.CustomAction buildCustomAction(PlaybackState.CustomAction.Builder builder) {
        return builder.build();
    }

    public static PlaybackState buildPlaybackState(PlaybackState.Builder builder) {
        return builder.build();
    }

    /**
     * Every call returns a fresh builder, so nothing is shared between states.
     */
    public static PlaybackState.Builder newPlaybackStateBuilder() {
        return new PlaybackState.Builder();
    }

    public static PlaybackState.CustomAction.Builder newCustomActionBuilder(String action, CharSequence name, int icon) {
        return new PlaybackState.CustomAction.Builder(action, name, icon);
    }
}
