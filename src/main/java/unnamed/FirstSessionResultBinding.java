package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.torteren.junk.cleaner.appszone.R;

/**
 * Views of the first-session result screen: root, back arrow, the battery and process manager
 * action buttons and cards, the divider and the "n out of 3" line. inflate builds the same holder
 * for the pending-tasks dialog (dialog_pending_tasks), in the same slots: root (as backArrow),
 * title, continue button, back text, continue text, message.
 */
public final class FirstSessionResultBinding {
    /**
     * The fields are typed Object so that one holder fits the views of both layouts.
     */
    public final Object rootView;
    public final Object backArrow;
    public final Object btnActionBattery;
    public final Object btnActionProcess;
    public final Object cardBatteryInfo;
    public final Object cardProcessManager;
    public final Object lineView;
    public final Object tvSubMsg;

    public FirstSessionResultBinding(Object rootView, Object backArrow, Object btnActionBattery, Object btnActionProcess,
            Object cardBatteryInfo, Object cardProcessManager, Object lineView, Object tvSubMsg) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.btnActionBattery = btnActionBattery;
        this.btnActionProcess = btnActionProcess;
        this.cardBatteryInfo = cardBatteryInfo;
        this.cardProcessManager = cardProcessManager;
        this.lineView = lineView;
        this.tvSubMsg = tvSubMsg;
    }

    public static FirstSessionResultBinding inflate(LayoutInflater inflater) {
        // No parent is given; the caller places the returned root.
        View root = inflater.inflate(R.layout.dialog_pending_tasks, null, false);
        // root is passed twice, so backArrow is the whole dialog view. lineView stays null because
        // the dialog has no divider; callers of this holder must not use it.
        return new FirstSessionResultBinding(root, root,
                root.findViewById(R.id.pendingTitle),
                root.findViewById(R.id.pendingContinue),
                root.findViewById(R.id.pendingBack),
                root.findViewById(R.id.pendingContinueText),
                null,
                root.findViewById(R.id.pendingMessage));
    }
}
