/*
 * Consumer that replays one load event to each PlaybackEvent listener it is applied to, using the
 * captured dispatcher's windowIndex and mediaPeriodId with the captured LoadEventInfo and
 * MediaLoadData. Mode 0 reports onLoadCompleted, and any other value reports onLoadCanceled.
 */
package unnamed;

public final class SessionCallbackRunner implements Consumer {
    public final int mode;
    public final MediaLoadData options;
    public final EventDispatcher source;
    public final LoadEventInfo session;

    public SessionCallbackRunner(EventDispatcher dispatcher, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int mode) {
        this.mode = mode;
        this.source = dispatcher;
        this.session = loadEventInfo;
        this.options = mediaLoadData;
    }

    @Override // unnamed.Consumer
    public final void accept(Object object) {
        int mode = this.mode;
        MediaLoadData mediaLoadData = this.options;
        LoadEventInfo loadEventInfo = this.session;
        EventDispatcher dispatcher = this.source;
        switch (mode) {
            case 0:
                ((PlaybackEvent)object).onLoadCompleted(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadEventInfo, mediaLoadData);
                return;
            default:
                ((PlaybackEvent)object).onLoadCanceled(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadEventInfo, mediaLoadData);
                return;
        }
    }
}
