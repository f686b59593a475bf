package com.ralnenix.ogkit.airship;

import com.urbanairship.Airship;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;

public class AirshipProvider {
    public final SharedFlow<Airship> takenOffAirshipFlow;

    public AirshipProvider(CoroutineScope scope) {
        // Built from a cold flow; the producer runs only once sharing starts.
        Flow<Airship> safeFlow = AirshipProviderKtKt.takeOffFlow();
        // Collection upstream runs on the main dispatcher.
        Flow<Airship> flowOn = FlowKt.flowOn(safeFlow, Dispatchers.getMain());
        // Eagerly starts at construction, and replay 1 lets late subscribers get the latest value
        // at once.
        this.takenOffAirshipFlow = FlowKt.shareIn(flowOn, scope, SharingStarted.Companion.getEagerly(), 1);
    }

    /** The Airship instance; use it once {@link #takenOffAirshipFlow} has emitted. */
    public Airship getInstance() {
        return Airship.INSTANCE;
    }
}
