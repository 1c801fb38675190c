/*
 * Presents at most one cue as an ExoPlayer Subtitle with a single event at time zero. The cue is
 * returned for any non-negative time, and no cues are returned before that.
 */
package subtitle.cues;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;
import java.util.List;

final class SingleCueSubtitle implements Subtitle {
    /**
     * Shared instance with an empty cue list, so every query yields no cues.
     */
    public static final SingleCueSubtitle EMPTY = new SingleCueSubtitle();
    private final List<Cue> cues;

    public SingleCueSubtitle(Cue cue) {
        this.cues = Collections.singletonList(cue);
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? this.cues : Collections.emptyList();
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index == 0);
        return 0L;
    }

    private SingleCueSubtitle() {
        this.cues = Collections.emptyList();
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Negative times map to event 0; from zero onward no later event exists, so -1 is
        // returned.
        return timeUs < 0 ? 0 : -1;
    }
}
