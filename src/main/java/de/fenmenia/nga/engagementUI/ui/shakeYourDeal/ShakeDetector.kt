package de.fenmenia.nga.engagementUI.ui.shakeYourDeal

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import androidx.compose.runtime.MutableIntState

class ShakeDetector(private val listener: MutableIntState) : SensorEventListener {

    lateinit var sensorManager: SensorManager
    lateinit var accelerometer: Sensor
    private val queue: SampleQueue = SampleQueue()

    override fun onSensorChanged(event: SensorEvent) {
        // Compares the squared magnitude with 13² to avoid a square root. A device lying still
        // reads about 9.81² ≈ 96, so it counts as not accelerating.
        val shake =
            event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2] > 169

        // Sensor timestamps are in nanoseconds, the same unit as the window constants.
        val now = event.timestamp
        this.queue.add(now, shake)
        if (this.queue.isShaking()) {
            // Clearing forces a fresh 0.25s window, so one shake is not reported again on each
            // following event.
            this.queue.clear()
            // The listener carries the shake counter of the screen.
            listener.intValue++
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // ignored
    }

    private class Sample {
        var next: Sample? = null
        var timestamp: Long = 0
        var accelerating: Boolean = false
    }

    /**
     * A queue that holds the last timed samples of acceleration.
     */
    private class SampleQueue {

        // The head of a free list of reusable samples.
        private var pool: Sample? = null

        private var oldest: Sample? = null
        private var newest: Sample? = null
        private var sampleCount = 0
        private var acceleratingCount = 0

        private fun acquire(): Sample {
            val sample = pool
            if (sample == null) {
                return Sample()
            }
            // Pops the head of the free list.
            pool = sample.next
            return sample
        }

        private fun release(sample: Sample) {
            // Pushes the sample back onto the head of the free list.
            sample.next = pool
            pool = sample
        }

        /**
         * Adds a sample.
         *
         * @param timestamp    The timestamp of the sample.
         * @param accelerating True if the sample indicates acceleration.
         */
        fun add(timestamp: Long, accelerating: Boolean) {
            // Purge samples that proceed window.
            val purgeTimestamp = timestamp - SAMPLE_PERIOD_NS
            // Never purges below three samples. Older samples are dropped only when they lie more
            // than 0.5s before the new timestamp.
            while (sampleCount >= 4) {
                val sample = oldest
                if (sample != null && purgeTimestamp - sample.timestamp > 0) {
                    if (sample.accelerating) {
                        acceleratingCount--
                    }

                    sampleCount--
                    oldest = sample.next
                    if (oldest == null) {
                        newest = null
                    }
                    release(sample)
                } else {
                    break
                }
            }
            // Append the new sample.
            val sample = acquire()
            sample.timestamp = timestamp
            sample.accelerating = accelerating
            // A recycled sample still links into the free list, so its link must be cut before it
            // is appended.
            sample.next = null
            val currentNewest = newest
            currentNewest?.next = sample
            newest = sample
            if (oldest == null) {
                oldest = sample
            }
            sampleCount++
            if (accelerating) {
                acceleratingCount++
            }
        }

        /**
         * Clears the sample queue.
         */
        fun clear() {
            // Returns every sample to the free list before resetting the counters.
            while (true) {
                val s = oldest
                if (s != null) {
                    oldest = s.next
                    release(s)
                } else {
                    oldest = null
                    newest = null
                    sampleCount = 0
                    acceleratingCount = 0
                    break
                }
            }
        }

        /**
         * Determines whether the user is shaking the device.
         *
         * @return True when the samples span at least 0.25s and at least three quarters of them are accelerating.
         */
        fun isShaking(): Boolean {
            val currentOldest = oldest
            // (n shr 1) + (n shr 2) is about three quarters of n, with each term rounded down. For
            // example, 10 samples need 5 + 2 = 7 accelerating. newest is non-null whenever oldest
            // is.
            return ((currentOldest != null) && (newest!!.timestamp - currentOldest.timestamp >= MIN_WINDOW_SIZE_NS)) && (acceleratingCount >= (sampleCount shr 1) + (sampleCount shr 2))
        }

        companion object {
            private const val SAMPLE_PERIOD_NS: Long = 1_000_000_000L / 2L // 0.5s
            private const val MIN_WINDOW_SIZE_NS: Long = SAMPLE_PERIOD_NS / 2L // 0.25s
        }
    }
}
