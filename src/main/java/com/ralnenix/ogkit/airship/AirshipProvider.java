package com.ralnenix.ogkit.airship;

import androidx.paging.PageFetcher$flow$1$1;

import io.ktor.http.cio.CIOMultipartDataBase;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ReadonlySharedFlow;
import kotlinx.coroutines.flow.SafeFlow;
import kotlinx.coroutines.flow.SharingStarted$Companion;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class AirshipProvider {
    public final ReadonlySharedFlow takenOffAirshipFlow;

    public AirshipProvider(CIOMultipartDataBase scope) {
        // Built from a cold SafeFlow; the producer runs only once sharing starts.
        PageFetcher$flow$1$1 producer = new PageFetcher$flow$1$1(2, null, 2);
        SafeFlow safeFlow = new SafeFlow(producer);
        DefaultScheduler defaultScheduler = Dispatchers.Default;
        // Collection upstream runs on the main dispatcher; the Default scheduler read above is not
        // used.
        Flow flowOn = FlowKt.flowOn(safeFlow, MainDispatcherLoader.dispatcher);
        // Eagerly starts at construction, and replay 1 lets late subscribers get the latest value
        // at once.
        this.takenOffAirshipFlow = FlowKt.shareIn(flowOn, scope, SharingStarted$Companion.Eagerly, 1);
    }
}
