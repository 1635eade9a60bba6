/*
 * Runs a stored MemoryGaugeCollector call with a Timer whenever this Runnable is executed. Variant
 * 0 calls the collector's static a and any other variant calls its static b, each with the stored
 * collector and timer.
 */
package unnamed;

import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.google.firebase.perf.util.Timer;

public final class MemoryGaugeTask implements Runnable {

    public final MemoryGaugeCollector sam;
    public final int main;
    public final Timer argument;

    public MemoryGaugeTask(MemoryGaugeCollector collector, Timer timer, int variant) {
        this.main = variant;
        this.sam = collector;
        this.argument = timer;
    }

    @Override
    public final void run() {
        switch (this.main) {
            case 0: {
                MemoryGaugeCollector.a(this.sam, this.argument);
                break;
            }
            default: {
                MemoryGaugeCollector.b(this.sam, this.argument);
                break;
            }
        }
    }
}
