package app.media2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * A listener for the playback events of a player; its {@code Events} and {@code EventTime} are
 * those of {@link AnalyticsListener}.
 */
public interface PlaybackListener extends AnalyticsListener {
}
