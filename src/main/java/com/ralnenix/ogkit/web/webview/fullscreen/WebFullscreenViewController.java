package com.ralnenix.ogkit.web.webview.fullscreen;

import android.webkit.WebChromeClient;

import coil3.disk.DiskLruCache$launchCleanup$1;

import com.ralnenix.ogkit.base.ActivityListener;
import com.urbanairship.remotedata.RemoteData$payloadFlow$$inlined$filter$1;

import de.fenmenia.nga.api.ApolloClientProider$special$$inlined$map$1;

import io.ktor.http.cio.CIOMultipartDataBase;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

public final class WebFullscreenViewController {
    public final ActivityListener activityListener;
    public WebChromeClient.CustomViewCallback callback;
    public final StateFlowImpl _fullscreenView;
    public final ReadonlyStateFlow fullscreenView;

    public WebFullscreenViewController(ActivityListener activityListener, CIOMultipartDataBase coroutineScope) {
        this.activityListener = activityListener;
        // Starts at null, meaning no fullscreen view is shown. The view is exposed only read-only
        // through fullscreenView.
        StateFlowImpl mutableFullscreenView = FlowKt.MutableStateFlow(null);
        this._fullscreenView = mutableFullscreenView;
        this.fullscreenView = new ReadonlyStateFlow(mutableFullscreenView);
        // Starts collecting the fullscreen state in the given scope as soon as the controller is
        // built. The collection runs for as long as that scope lives.
        FlowKt.launchIn(new ApolloClientProider$special$$inlined$map$1(21, new RemoteData$payloadFlow$$inlined$filter$1(this.fullscreenView, 7), new DiskLruCache$launchCleanup$1(this, null, 15)), coroutineScope);
    }
}
