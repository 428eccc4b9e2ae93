/*
 * Reports a bandwidth sample, made of an index and a start and end time, to the owner's analytics
 * dispatcher as event code 1006.
 */
package unnamed;

public final class SendRequestTask implements Runnable {
    public final BandwidthReporter owner;
    public final int index;
    public final long startMs;
    public final long endMs;

    public SendRequestTask(BandwidthReporter owner, int index, long startMs, long endMs) {
        this.owner = owner;
        this.index = index;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final void run() {
        AnalyticsDispatcher dispatcher = this.owner.dispatcher;
        FragmentSecurityQuestionBinding holder = dispatcher.periodHolder;
        // The event time is keyed to the last period id in the holder's sequence, or to null when
        // the sequence is empty.
        EventTimeInfo eventTime = dispatcher.eventTimeFor(((ImmutableSeq)holder.content).isEmpty() ? null : (PeriodId)Checks.lastOf(((ImmutableSeq)holder.content)));
        dispatcher.sendEvent(eventTime, 1006, new BandwidthEvent(eventTime, this.index, this.startMs, this.endMs));
    }
}
