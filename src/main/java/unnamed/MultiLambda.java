/*
 * One function object stands in for many small lambdas: the kind chosen at construction selects
 * which branch invoke runs and how target and the argument are cast. Most branches take a Boolean
 * and finish the target activity when it is true. Others format collection elements or descriptor
 * entries, toggle an empty-state view, or run a supplier. Kinds with no branch, such as 1, 4 or
 * 99, return UnitValue.INSTANCE and leave target untouched. A kind that does not fit the target's
 * runtime type fails with ClassCastException at the cast.
 */
package unnamed;

import android.widget.ImageView;

import androidx.datastore.core.CorruptionException;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.LargeVideosActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.NotificationBlockerActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.PremiumActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.TaskAlreadyDoneActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.app_report.AppReportActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.device_info_screen.DeviceInformationActivity;
import com.torteren.junk.cleaner.appszone.databinding.ActivityCompressUploadBinding;
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.CompressUploadActivity;

import java.util.concurrent.CompletableFuture;

import kotlin.collections.AbstractCollection;

import kotlinx.coroutines.channels.BroadcastKt;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.future.FutureKt;
import kotlinx.coroutines.internal.ExceptionsConstructorKt;
import kotlinx.coroutines.tasks.TasksKt;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class MultiLambda implements Invokable {
    /**
     * The branch selector is fixed at construction. It has to match the runtime types of target
     * and of the argument later passed to invoke.
     */
    public final int kind;
    public final Object target;

    public MultiLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0:
                // Formats an element for a collection's string form. The collection itself prints
                // as "(this Collection)" instead of recursing into its own string form. Any other
                // element, null included, goes through String.valueOf.
                return p == ((AbstractCollection) this.target) ? "(this Collection)" : String.valueOf(p);
            case 2:
                AppManagerActivity appManagerActivity = (AppManagerActivity) this.target;
                // Unboxing throws NullPointerException on a null argument. When the value is
                // false, the activity stays open and UnitValue is still returned; the later finish
                // branches work the same way.
                if (((Boolean) p).booleanValue()) {
                    appManagerActivity.finish();
                }
                return UnitValue.INSTANCE;
            case 3:
                AppReportActivity appReportActivity = (AppReportActivity) this.target;
                if (((Boolean) p).booleanValue()) {
                    appReportActivity.finish();
                }
                return UnitValue.INSTANCE;
            case 5:
                BatteryDrainingAppsActivity batteryActivity = (BatteryDrainingAppsActivity) this.target;
                if (((Boolean) p).booleanValue()) {
                    batteryActivity.finish();
                }
                return UnitValue.INSTANCE;
            case 7:
                CompressUploadActivity compressActivity = (CompressUploadActivity) this.target;
                // True shows the no-recent image and hides the recent list, and false does the
                // reverse. Here 0 is View.VISIBLE and 8 is View.GONE.
                boolean showImage = ((Boolean) p).booleanValue();
                if (showImage) {
                    ActivityCompressUploadBinding albumsBinding = compressActivity.binding;
                    if (albumsBinding == null) {
                        // If binding is not set yet, throwUninitialized is called. Should it
                        // return, throw null raises a NullPointerException, so no view is touched.
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ((ImageView) albumsBinding.imgNoRecent).setVisibility(0);
                    // binding is read again before each use, and each read gets its own null
                    // check.
                    ActivityCompressUploadBinding albumsBinding2 = compressActivity.binding;
                    if (albumsBinding2 == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ((RecyclerView) albumsBinding2.rvRecent).setVisibility(8);
                } else {
                    ActivityCompressUploadBinding albumsBinding3 = compressActivity.binding;
                    if (albumsBinding3 == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ((RecyclerView) albumsBinding3.rvRecent).setVisibility(0);
                    ActivityCompressUploadBinding albumsBinding4 = compressActivity.binding;
                    if (albumsBinding4 == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ((ImageView) albumsBinding4.imgNoRecent).setVisibility(8);
                }
                return UnitValue.INSTANCE;
            case 8:
                DeviceInformationActivity deviceInfoActivity = (DeviceInformationActivity) this.target;
                if (((Boolean) p).booleanValue()) {
                    deviceInfoActivity.finish();
                }
                return UnitValue.INSTANCE;
            case 13:
                LargeVideosActivity largeVideosActivity = (LargeVideosActivity) this.target;
                if (((Boolean) p).booleanValue()) {
                    largeVideosActivity.finish();
                }
                return UnitValue.INSTANCE;
            case 14:
                NotificationBlockerActivity notificationBlockerActivity = (NotificationBlockerActivity) this.target;
                if (((Boolean) p).booleanValue()) {
                    notificationBlockerActivity.finish();
                }
                return UnitValue.INSTANCE;
            case 15:
                PluginGeneratedSerialDescriptor generatedDescriptor = (PluginGeneratedSerialDescriptor) this.target;
                int index = ((Integer) p).intValue();
                // Builds "name: serialName" for the given element index. For example, index 0
                // named "id" whose element descriptor has serial name "kotlin.Int" yields "id:
                // kotlin.Int".
                return generatedDescriptor.getElementName(index) + ": " + generatedDescriptor.getElementDescriptor(index).getSerialName();
            case 17:
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                if (((Boolean) p).booleanValue()) {
                    // The flag is set to false before finishing, and only when the argument is
                    // true.
                    ToastUtils.hiddenFlag.setValue(Boolean.FALSE);
                    premiumActivity.finish();
                }
                return UnitValue.INSTANCE;
            case 19:
                // The getClass() call below only null-checks the database argument, which is
                // otherwise unused. The supplier's result is returned unchanged.
                ResultSupplier resultSupplier = (ResultSupplier) this.target;
                ((WorkDatabase) p).getClass();
                return resultSupplier.invoke();
            case 20:
                ResultSupplier pendingAction = (ResultSupplier) this.target;
                // Works like kind 19 but accepts an argument of any type, still failing on null.
                p.getClass();
                return pendingAction.invoke();
            case 21:
                SerialDescriptorImpl simpleDescriptor = (SerialDescriptorImpl) this.target;
                int index2 = ((Integer) p).intValue();
                // Produces the same "name: serialName" format as kind 15, here for a
                // SerialDescriptorImpl target.
                return simpleDescriptor.getElementName(index2) + ": " + simpleDescriptor.getElementDescriptor(index2).getSerialName();
            case 22:
                TaskAlreadyDoneActivity taskDoneActivity = (TaskAlreadyDoneActivity) this.target;
                if (((Boolean) p).booleanValue()) {
                    taskDoneActivity.finish();
                }
                return UnitValue.INSTANCE;
            // Kinds without a branch use neither target nor the argument.
            default:
                return UnitValue.INSTANCE;
        }
    }
}
