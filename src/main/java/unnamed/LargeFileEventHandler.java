/*
 * Callback bound to a LargeFileActivity that turns the FileItem passed to invoke into a
 * FilterItemAction for the activity's view model. It returns Unit.INSTANCE, as a Kotlin function
 * would.
 */
package unnamed;

import kotlin.Unit;

import com.torteren.junk.cleaner.appszone.presentation.activity.large_file_screen.LargeFileActivity;

public final class LargeFileEventHandler implements Invokable {
    public final LargeFileActivity activity;
    /**
     * Selects the switch branch in invoke; values 0, 1, 2 and any other value all send the same
     * FilterItemAction.
     */
    public final int mode;

    public LargeFileEventHandler(LargeFileActivity largeFileActivity, int i) {
        this.mode = i;
        this.activity = largeFileActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        switch (this.mode) {
            case 0:
                {
                    // The cast throws ClassCastException for anything but a FileItem, and the
                    // getClass() call throws NullPointerException for null before any action is
                    // sent.
                    FileItem fileItem = (FileItem) obj;
                    int i = LargeFileActivity.ZERO_COUNT;
                    fileItem.getClass();
                    // getViewModel() is called on each invoke, so the action goes to whatever view
                    // model the activity returns at that moment.
                    this.activity.getViewModel().onAction(new FilterItemAction(fileItem));
                    unit = Unit.INSTANCE;
                    break;
                }
            case 1:
                {
                    FileItem fileItem = (FileItem) obj;
                    int i = LargeFileActivity.ZERO_COUNT;
                    fileItem.getClass();
                    this.activity.getViewModel().onAction(new FilterItemAction(fileItem));
                    unit = Unit.INSTANCE;
                    break;
                }
            case 2:
                {
                    FileItem fileItem = (FileItem) obj;
                    int i = LargeFileActivity.ZERO_COUNT;
                    fileItem.getClass();
                    this.activity.getViewModel().onAction(new FilterItemAction(fileItem));
                    unit = Unit.INSTANCE;
                    break;
                }
            default:
                {
                    FileItem fileItem = (FileItem) obj;
                    int i = LargeFileActivity.ZERO_COUNT;
                    fileItem.getClass();
                    this.activity.getViewModel().onAction(new FilterItemAction(fileItem));
                    unit = Unit.INSTANCE;
                    break;
                }
        }
        return unit;
    }
}
