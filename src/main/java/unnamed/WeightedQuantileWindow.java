/*
 * Keeps a sliding window of weighted float samples, trimming the oldest weight after each add
 * until the total fits capacity, and answers weighted quantile queries over it. Adds keep the list
 * in arrival order while queries re-sort the same list by value; sortOrder records the current
 * order so repeated adds or repeated queries skip re-sorting. Removed Sample objects are recycled
 * through a small pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WeightedQuantileWindow {

    private static final Comparator<Sample> BY_SEQUENCE = (a, b) -> a.sequence - b.sequence;
    private static final Comparator<Sample> BY_VALUE = (a, b) -> Float.compare(a.value, b.value);

    private static class Sample {
        public int sequence;
        public int weight;
        public float value;
    }

    private final int capacity;
    private final Sample[] pool = new Sample[5];
    private int pooledCount;
    private final ArrayList<Sample> samples = new ArrayList<>();
    private int totalWeight;
    private int nextSequence;
    private int sortOrder = -1; // -1 == unsorted

    public WeightedQuantileWindow(int capacity) {
        this.capacity = capacity;
    }

    private void sortBySequence() {
        if (sortOrder != 1) {
            Collections.sort(samples, BY_SEQUENCE);
            sortOrder = 1;
        }
    }

    private void sortByValue() {
        if (sortOrder != 0) {
            Collections.sort(samples, BY_VALUE);
            sortOrder = 0;
        }
    }

    public void addSample(int weight, float value) {
        // Trimming takes from index 0, which must be the oldest sample, so the list is first put
        // back in arrival order.
        sortBySequence();
        Sample sample = pooledCount > 0 ? pool[--pooledCount] : new Sample();
        sample.sequence = nextSequence++;
        sample.weight = weight;
        sample.value = value;
        samples.add(sample);
        totalWeight += weight;

        // Trim the oldest samples until the total weight fits the capacity.
        while (totalWeight > capacity) {
            int excess = totalWeight - capacity;
            Sample toRemove = samples.get(0);
            if (toRemove.weight <= excess) {
                totalWeight -= toRemove.weight;
                samples.remove(0);
                // The pool holds at most five objects; further removed samples are simply dropped.
                if (pooledCount < 5) {
                    pool[pooledCount++] = toRemove;
                }
            } else {
                // The oldest sample is only partly consumed: with capacity 10, an old weight 6 and
                // a new weight 7, total 13 gives excess 3, so the old sample keeps weight 3 and
                // the total drops to 10.
                toRemove.weight -= excess;
                totalWeight -= excess;
            }
        }
    }

    // Returns the value at which the cumulative weight reaches the given fraction of the total.
    public float getQuantile(float quantile) {
        sortByValue();
        // For values 1, 2, 3 with weights 2, 3, 5 and quantile 0.5, target is 5 and the running
        // sum first reaches 5 at value 2.
        float target = quantile * totalWeight;
        int currentWeight = 0;
        for (int i = 0; i < samples.size(); i++) {
            Sample s = samples.get(i);
            currentWeight += s.weight;
            if (currentWeight >= target) {
                return s.value;
            }
        }
        // Reached when the window is empty, giving NaN, or when the target exceeds the total, as
        // with a quantile above 1, giving the largest value.
        return samples.isEmpty() ? Float.NaN : samples.get(samples.size() - 1).value;
    }

    public void reset() {
        samples.clear();
        sortOrder = -1;
        nextSequence = 0;
        totalWeight = 0;
    }

}
