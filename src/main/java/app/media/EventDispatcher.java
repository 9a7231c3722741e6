/*
 * Sends media load events to registered listeners. Each dispatch method packs its arguments into a
 * y_2 object, passing both time arguments through TimeUtil.usToMs. It then wraps that object in an
 * event runnable and hands it to dispatch. dispatch posts one runnable per listener holder on that
 * holder's own handler. The listener list is shared with whoever built this dispatcher, so adding
 * or removing holders there affects later dispatches.
 */
package app.media;

import app.bridge.DispatchRunnable;

import c1.p_2;

import callbacks.ListenerRunnable;

import events.EventRunnable;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import source.DownstreamFormatEvent;
import source.ListenerHolder;
import source.LoadErrorEventRunnable;
import source.LoadEventRunnable;

import util.ListenerEvent;
import util.TimeUtil;

import v1.C_2;
import v1.t_2;
import v1.y_2;

public final class EventDispatcher {
    /**
     * Iterating a CopyOnWriteArrayList walks a snapshot, so holders added or removed while
     * dispatch runs take effect only on the next dispatch.
     */
    public final CopyOnWriteArrayList listenerList;
    public final C_2 listener;
    public final int windowIndex;

    public EventDispatcher(CopyOnWriteArrayList copyOnWriteArrayList, int i, C_2 mediaPeriodId) {
        this.listenerList = copyOnWriteArrayList;
        this.windowIndex = i;
        this.listener = mediaPeriodId;
    }

    /**
     * Every element must be a ListenerHolder or the cast throws ClassCastException. A separate
     * EventRunnable is built for each holder so that each listener runs on its own handler.
     */
    public void dispatch(ListenerEvent listenerEvent) {
        Iterator it = this.listenerList.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            Object listener = listenerHolder.listener;
            EventRunnable eventRunnable = new EventRunnable(16, listenerEvent, listener);
            TimeUtil.post(listenerHolder.handler, eventRunnable);
        }
    }

    /**
     * The y_2 gets 1 as its first argument and a fixed -9223372036854775807L as its last, so only
     * the start time j is converted.
     */
    public void dispatchLoadStarted(int i, p_2 format, int i2, Object obj, long j) {
        y_2 mediaLoadData = new y_2(1, i, format, i2, obj, TimeUtil.usToMs(j), -9223372036854775807L);
        dispatch(new DispatchRunnable(25, this, mediaLoadData));
    }

    public void dispatchMediaLoadData(t_2 loadEventInfo, int i, int i2, p_2 format, int i3, Object obj, long j, long j2, int i4) {
        DownstreamFormatEvent downstreamFormatEvent = new DownstreamFormatEvent(this, loadEventInfo, new y_2(i, i2, format, i3, obj, TimeUtil.usToMs(j), TimeUtil.usToMs(j2)), i4);
        dispatch(downstreamFormatEvent);
    }

    /**
     * getClass() on listener throws NullPointerException when it is null, before any event is
     * queued.
     */
    public void dispatchUpstreamDiscarded(int i, long j, long j2) {
        y_2 mediaLoadData = new y_2(1, i, null, 3, null, TimeUtil.usToMs(j), TimeUtil.usToMs(j2));
        C_2 mediaPeriodId = this.listener;
        mediaPeriodId.getClass();
        dispatch(new ListenerRunnable(this, mediaPeriodId, mediaLoadData, 13));
    }

    /**
     * Identical to dispatchLoadCanceled except for the last LoadEventRunnable argument: 1 here, 0
     * there.
     */
    public void dispatchLoadCompleted(t_2 loadEventInfo, int i, int i2, p_2 format, int i3, Object obj, long j, long j2) {
        y_2 mediaLoadData = new y_2(i, i2, format, i3, obj, TimeUtil.usToMs(j), TimeUtil.usToMs(j2));
        dispatch(new LoadEventRunnable(this, loadEventInfo, mediaLoadData, 1));
    }

    public void dispatchLoadCanceled(t_2 loadEventInfo, int i, int i2, p_2 format, int i3, Object obj, long j, long j2) {
        y_2 mediaLoadData = new y_2(i, i2, format, i3, obj, TimeUtil.usToMs(j), TimeUtil.usToMs(j2));
        dispatch(new LoadEventRunnable(this, loadEventInfo, mediaLoadData, 0));
    }

    /**
     * Fills the format-related arguments with -1, null, 0 and null and both times with
     * -9223372036854775807L, then reuses dispatchLoadError.
     */
    public void dispatchLoadFailed(t_2 loadEventInfo, int i, IOException iOException, boolean z) {
        dispatchLoadError(loadEventInfo, i, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, iOException, z);
    }

    public void dispatchLoadError(t_2 loadEventInfo, int i, int i2, p_2 format, int i3, Object obj, long j, long j2, IOException iOException, boolean z) {
        y_2 mediaLoadData = new y_2(i, i2, format, i3, obj, TimeUtil.usToMs(j), TimeUtil.usToMs(j2));
        dispatch(new LoadErrorEventRunnable(this, loadEventInfo, mediaLoadData, iOException, z));
    }
}
