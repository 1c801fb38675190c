/*
 * Gathers static callback methods for player events, each taking a PlaybackListener first and then
 * that event's data. Every body is empty, so calling any of them has no effect, needs no setup and
 * has no required call order. No state is kept or shared between them, and since no argument is
 * ever read, nulls pass through harmlessly.
 */
package app.media2;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.util.List;

/**
 * No-op default implementations of the playback listener callbacks.
 */
public final class PlayerEventCallbacks {
    /**
     * Ignores both the Player and the Events bundle; nothing is read, so null is accepted for
     * either.
     */
    public static void onPlayerEvents(PlaybackListener listener, Player player, PlaybackListener.Events events) {
    }

    /**
     * Takes only the event time and returns at once without reading it.
     */
    public static void onEventOnly(PlaybackListener listener, PlaybackListener.EventTime eventTime) {
    }

    /**
     * Any volume, even outside 0 to 1 or NaN, is accepted and dropped.
     */
    public static void onVolumeChanged(PlaybackListener listener, PlaybackListener.EventTime eventTime, float volume) {
    }

    /**
     * The repeat mode int is not range-checked or stored.
     */
    public static void onRepeatModeChanged(PlaybackListener listener, PlaybackListener.EventTime eventTime, int repeatMode) {
    }

    /**
     * Width and height are not validated, so zero or negative sizes pass through without effect.
     */
    public static void onSurfaceSizeChanged(PlaybackListener listener, PlaybackListener.EventTime eventTime, int width, int height) {
    }

    @Deprecated
    public static void onVideoSizeChanged(PlaybackListener listener, PlaybackListener.EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    /**
     * The dropped frame count and elapsed time are discarded without any accumulation.
     */
    public static void onDroppedFrames(PlaybackListener listener, PlaybackListener.EventTime eventTime, int count, long elapsedMs) {
    }

    /**
     * Load time, byte and bitrate figures are not summed or averaged here.
     */
    public static void onBandwidthEstimate(PlaybackListener listener, PlaybackListener.EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
    }

    /**
     * Deprecated; neither the track type nor the format is inspected.
     */
    @Deprecated
    public static void onDownstreamFormatChanged(PlaybackListener listener, PlaybackListener.EventTime eventTime, int trackType, Format format) {
    }

    /**
     * Deprecated; the decoder counters are not read, so null is tolerated.
     */
    @Deprecated
    public static void onDecoderDisabled(PlaybackListener listener, PlaybackListener.EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
    }

    /**
     * Deprecated; the decoder name and initialization duration are dropped.
     */
    @Deprecated
    public static void onDecoderInitializedNamed(PlaybackListener listener, PlaybackListener.EventTime eventTime, int trackType, String decoderName, long initializationDurationMs) {
    }

    /**
     * The position in milliseconds is not stored, so later calls see no change.
     */
    public static void onPositionDiscontinuityLong(PlaybackListener listener, PlaybackListener.EventTime eventTime, long positionMs) {
    }

    /**
     * The reason code is not matched against any set of values.
     */
    public static void onPositionDiscontinuityIndex(PlaybackListener listener, PlaybackListener.EventTime eventTime, long positionMs, int reason) {
    }

    public static void onMediaItemTransition(PlaybackListener listener, @Nullable PlaybackListener.EventTime eventTime, MediaItem mediaItem, int reason) {
    }

    /**
     * The speed and pitch held in the parameters are not read.
     */
    public static void onPlaybackParametersChanged(PlaybackListener listener, PlaybackListener.EventTime eventTime, PlaybackParameters playbackParameters) {
    }

    /**
     * Deprecated audio format hook that does nothing with the format.
     */
    @Deprecated
    public static void onAudioInputFormatChanged(PlaybackListener listener, PlaybackListener.EventTime eventTime, Format format) {
    }

    /**
     * The format may be null per its annotation; the reuse evaluation is ignored as well.
     */
    public static void onVideoInputFormatChanged(PlaybackListener listener, PlaybackListener.EventTime eventTime, @Nullable Format format, DecoderReuseEvaluation reuseEvaluation) {
    }

    /**
     * The error is swallowed: it is neither logged nor rethrown.
     */
    public static void onPlayerError(PlaybackListener listener, PlaybackListener.EventTime eventTime, PlaybackException error) {
    }

    /**
     * The track info is not read.
     */
    public static void onTracksInfo(PlaybackListener listener, PlaybackListener.EventTime eventTime, Tracks tracksInfo) {
    }

    /**
     * The command flags are not tested.
     */
    public static void onPlayerEventFlags(PlaybackListener listener, PlaybackListener.EventTime eventTime, Player.Commands flags) {
    }

    /**
     * The old and new positions are not compared.
     */
    public static void onPositionDiscontinuityReason(PlaybackListener listener, PlaybackListener.EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    /**
     * The audio attributes are discarded.
     */
    public static void onAudioAttributesChanged(PlaybackListener listener, PlaybackListener.EventTime eventTime, AudioAttributes audioAttributes) {
    }

    /**
     * The counters passed at decoder initialization are left untouched.
     */
    public static void onAudioDecoderInitialized(PlaybackListener listener, PlaybackListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    /**
     * The metadata entries are not iterated.
     */
    public static void onMetadata(PlaybackListener listener, PlaybackListener.EventTime eventTime, Metadata metadata) {
    }

    /**
     * Load start info is not recorded, so no start time exists for pairing with a later
     * completion.
     */
    public static void onLoadStarted(PlaybackListener listener, PlaybackListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    /**
     * Both the IOException and the wasCanceled flag are ignored; the error does not propagate to
     * the caller.
     */
    public static void onLoadError(PlaybackListener listener, PlaybackListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
    }

    /**
     * The discarded media data is not tracked.
     */
    public static void onUpstreamDiscarded(PlaybackListener listener, PlaybackListener.EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    /**
     * Track groups and selections are not read.
     */
    public static void onTracksChanged(PlaybackListener listener, PlaybackListener.EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    /**
     * The VideoSize object is ignored.
     */
    public static void onVideoSizeChangedSimple(PlaybackListener listener, PlaybackListener.EventTime eventTime, VideoSize videoSize) {
    }

    /**
     * The audio sink exception is swallowed without logging.
     */
    public static void onAudioSinkError(PlaybackListener listener, PlaybackListener.EventTime eventTime, Exception error) {
    }

    /**
     * The surface is typed Object and is never cast or used.
     */
    public static void onRenderedFirstFrame(PlaybackListener listener, PlaybackListener.EventTime eventTime, Object surface, long renderTimeMs) {
    }

    /**
     * The decoder name is dropped.
     */
    public static void onAudioDecoderReleased(PlaybackListener listener, PlaybackListener.EventTime eventTime, String decoderName) {
    }

    /**
     * Deprecated; takes the same arguments as onVideoDecoderInitializedLegacy and is equally
     * empty.
     */
    @Deprecated
    public static void onVideoDecoderInitialized(PlaybackListener listener, PlaybackListener.EventTime eventTime, String decoderName, long initializedTimestampMs) {
    }

    /**
     * Both the timestamp and the duration are dropped.
     */
    public static void onDecoderInitializationComplete(PlaybackListener listener, PlaybackListener.EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    /**
     * Deprecated; the raw List of cues is never iterated, so its element type is never checked.
     */
    @Deprecated
    public static void onCues(PlaybackListener listener, PlaybackListener.EventTime eventTime, List cues) {
    }

    /**
     * The loading flag is ignored.
     */
    public static void onLoadingChanged(PlaybackListener listener, PlaybackListener.EventTime eventTime, boolean isLoading) {
    }

    /**
     * Neither playWhenReady nor its reason is acted on.
     */
    public static void onPlayWhenReadyChanged(PlaybackListener listener, PlaybackListener.EventTime eventTime, boolean playWhenReady, int reason) {
    }

    /**
     * The end of an event is not paired with any start, since no state is kept.
     */
    public static void onEventEnded(PlaybackListener listener, PlaybackListener.EventTime eventTime) {
    }

    /**
     * Any audio session id, including zero, is ignored.
     */
    public static void onAudioSessionIdChanged(PlaybackListener listener, PlaybackListener.EventTime eventTime, int audioSessionId) {
    }

    /**
     * The duration and byte count are not accumulated.
     */
    public static void onLoadCompleted(PlaybackListener listener, PlaybackListener.EventTime eventTime, int trackType, long loadDurationMs, long bytesLoaded) {
    }

    /**
     * Deprecated; the decoder counters are untouched.
     */
    @Deprecated
    public static void onDecoderReleased(PlaybackListener listener, PlaybackListener.EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
    }

    /**
     * The seek position is ignored.
     */
    public static void onSeekStarted(PlaybackListener listener, PlaybackListener.EventTime eventTime, long positionMs) {
    }

    /**
     * The PlaybackParameters argument is not read.
     */
    public static void onPlaybackSuppressionReasonChanged(PlaybackListener listener, PlaybackListener.EventTime eventTime, PlaybackParameters playbackParameters) {
    }

    /**
     * Deprecated video format hook with an empty body.
     */
    @Deprecated
    public static void onVideoDecoderInputFormat(PlaybackListener listener, PlaybackListener.EventTime eventTime, Format format) {
    }

    /**
     * Has the same parameter list as onVideoInputFormatChanged and likewise does nothing.
     */
    public static void onDecoderInputFormatChanged(PlaybackListener listener, PlaybackListener.EventTime eventTime, @Nullable Format format, DecoderReuseEvaluation reuseEvaluation) {
    }

    /**
     * The counters of the disabled decoder are not read.
     */
    public static void onAudioDecoderDisabled(PlaybackListener listener, PlaybackListener.EventTime eventTime, DecoderCounters counters) {
    }

    /**
     * A canceled load is not recorded.
     */
    public static void onLoadCanceled(PlaybackListener listener, PlaybackListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    /**
     * The downstream media data is ignored.
     */
    public static void onDownstreamFormat(PlaybackListener listener, PlaybackListener.EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    /**
     * The DRM error is swallowed without logging.
     */
    public static void onDrmError(PlaybackListener listener, PlaybackListener.EventTime eventTime, Exception error) {
    }

    /**
     * The decoder name is dropped.
     */
    public static void onVideoDecoderReleased(PlaybackListener listener, PlaybackListener.EventTime eventTime, String decoderName) {
    }

    /**
     * Deprecated; the body is empty.
     */
    @Deprecated
    public static void onVideoDecoderInitializedLegacy(PlaybackListener listener, PlaybackListener.EventTime eventTime, String decoderName, long initializedTimestampMs) {
    }

    /**
     * The timestamp and duration are ignored.
     */
    public static void onVideoDecoderInitializationComplete(PlaybackListener listener, PlaybackListener.EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    /**
     * The playing state is not cached, so nothing here can be queried later.
     */
    public static void onIsPlayingChanged(PlaybackListener listener, PlaybackListener.EventTime eventTime, boolean isPlaying) {
    }

    /**
     * Deprecated; the playback state int is not checked.
     */
    @Deprecated
    public static void onPlaybackStateChanged(PlaybackListener listener, PlaybackListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
    }

    /**
     * No start mark is kept.
     */
    public static void onEventStarted(PlaybackListener listener, PlaybackListener.EventTime eventTime) {
    }

    /**
     * Takes the session id as an int, while onDrmSessionAcquired takes a long; neither is stored.
     */
    public static void onDrmSessionReleased(PlaybackListener listener, PlaybackListener.EventTime eventTime, int drmSessionId) {
    }

    /**
     * The long session id is ignored.
     */
    public static void onDrmSessionAcquired(PlaybackListener listener, PlaybackListener.EventTime eventTime, long drmSessionId) {
    }

    /**
     * The counters are ignored.
     */
    public static void onAudioDisabled(PlaybackListener listener, PlaybackListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    /**
     * The load info and media data are ignored.
     */
    public static void onLoadCompletedSimple(PlaybackListener listener, PlaybackListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    /**
     * Receives an Exception that is not rethrown.
     */
    public static void onVideoDisabled(PlaybackListener listener, PlaybackListener.EventTime eventTime, Exception error) {
    }

    /**
     * Deprecated; the skip-silence flag is ignored.
     */
    @Deprecated
    public static void onSkipSilence(PlaybackListener listener, PlaybackListener.EventTime eventTime, boolean skipSilenceEnabled) {
    }

    /**
     * Deprecated; only the event time is passed, and it is unused.
     */
    @Deprecated
    public static void onDrmKeysRestored(PlaybackListener listener, PlaybackListener.EventTime eventTime) {
    }

    /**
     * The session id is ignored.
     */
    public static void onDrmKeysRemoved(PlaybackListener listener, PlaybackListener.EventTime eventTime, int drmSessionId) {
    }

    /**
     * The counters are ignored.
     */
    public static void onVideoEnabled(PlaybackListener listener, PlaybackListener.EventTime eventTime, DecoderCounters counters) {
    }

    /**
     * The error is swallowed.
     */
    public static void onDrmSessionManagerError(PlaybackListener listener, PlaybackListener.EventTime eventTime, Exception error) {
    }

    /**
     * The shuffle flag is ignored.
     */
    public static void onShuffleModeChanged(PlaybackListener listener, PlaybackListener.EventTime eventTime, boolean shuffleModeEnabled) {
    }

    /**
     * No paused state is kept.
     */
    public static void onEventPaused(PlaybackListener listener, PlaybackListener.EventTime eventTime) {
    }

    /**
     * The direction flag is ignored.
     */
    public static void onSeekForward(PlaybackListener listener, PlaybackListener.EventTime eventTime, boolean isForward) {
    }

    /**
     * Any increment, even zero or negative, is ignored.
     */
    public static void onSeekBack(PlaybackListener listener, PlaybackListener.EventTime eventTime, int seekBackIncrementMs) {
    }

    /**
     * No resumed state is kept.
     */
    public static void onEventResumed(PlaybackListener listener, PlaybackListener.EventTime eventTime) {
    }

    /**
     * Deprecated; the repeat mode is ignored.
     */
    @Deprecated
    public static void onEventRepeat(PlaybackListener listener, PlaybackListener.EventTime eventTime, int repeatMode) {
    }

    /**
     * Deprecated; the body is empty.
     */
    @Deprecated
    public static void onEventSkipped(PlaybackListener listener, PlaybackListener.EventTime eventTime) {
    }

    /**
     * The reason is ignored.
     */
    public static void onEventSkippedIndex(PlaybackListener listener, PlaybackListener.EventTime eventTime, int reason) {
    }

    /**
     * Deprecated; the body is empty.
     */
    @Deprecated
    public static void onEventBuffered(PlaybackListener listener, PlaybackListener.EventTime eventTime) {
    }

    /**
     * The pauseAt value is ignored, like every argument in this class.
     */
    public static void onEventBufferedIndex(PlaybackListener listener, PlaybackListener.EventTime eventTime, int pauseAt) {
    }
}
