package unnamed;

import android.widget.ImageView;

import androidx.datastore.core.CorruptionException;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.firebase.sessions.FirebaseSessionsComponent;
import com.google.firebase.sessions.SessionDataSerializer;
import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.FirstAccessActivity;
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

import kotlinx.coroutines.channels.BroadcastKt;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.future.FutureKt;
import kotlinx.coroutines.internal.ExceptionsConstructorKt;
import kotlinx.coroutines.tasks.TasksKt;

/**
 * kind picks the branch, and target must have the type that branch casts it to, or a
 * ClassCastException follows.
 */
public final class MultiLambda implements Invokable {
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
                // The collection is compared by reference and printed as a marker, so a list
                // holding itself never recurses into its own toString.
                return p == ((BaseList) this.target) ? "(this Collection)" : String.valueOf(p);
            case 1:
                TreeEncoder encoder = (TreeEncoder) this.target;
                JsonElementResult element = (JsonElementResult) p;
                element.getClass();
                // The element is stored under the last entry of encoder.tags; a null element is
                // rejected first.
                encoder.putElement(element, (String) CollectionUtils.last(encoder.tags));
                return UnitValue.INSTANCE;
            case 2:
                AppManagerActivity appManagerActivity = (AppManagerActivity) this.target;
                // True closes the screen and false leaves it open; kinds 3, 5, 8, 13, 14 and 22
                // follow the same rule.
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
            case 4:
                ActivityBoundLoader loader = (ActivityBoundLoader) this.target;
                // A null result throws here, before loading is cleared.
                p.getClass();
                loader.loading = false;
                // loading is cleared in all cases, but the result is kept only while the activity
                // is neither finishing, destroyed nor being recreated.
                if (!loader.getActivity().isFinishing() && !loader.getActivity().isDestroyed() && !loader.getActivity().isChangingConfigurations()) {
                    loader.getLoader().setListener(null);
                    loader.result = p;
                }
                return UnitValue.INSTANCE;
            case 5:
                BatteryDrainingAppsActivity batteryActivity = (BatteryDrainingAppsActivity) this.target;
                if (((Boolean) p).booleanValue()) {
                    batteryActivity.finish();
                }
                return UnitValue.INSTANCE;
            case 6:
                return BroadcastKt.a((ReceiveChannel) this.target, (Throwable) p);
            case 7:
                CompressUploadActivity compressActivity = (CompressUploadActivity) this.target;
                boolean showImage = ((Boolean) p).booleanValue();
                // Exactly one view is left shown: true shows the empty image and hides the list,
                // false does the reverse.
                if (showImage) {
                    ActivityCompressUploadBinding albumsBinding = compressActivity.binding;
                    if (albumsBinding == null) {
                        // An unset binding stops here with an exception that names the field.
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ((ImageView) albumsBinding.imgNoRecent).setVisibility(0);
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
            case 9:
                return ExceptionsConstructorKt.b((Invokable) this.target, (Throwable) p);
            case 10:
                return FirebaseSessionsComponent.MainModule.Companion.d((SessionDataSerializer) this.target, (CorruptionException) p);
            case 11:
                FirstAccessActivity firstAccessActivity = (FirstAccessActivity) this.target;
                // Only SIMPLE requests storage write access; every other type does nothing.
                if (((PermissionType) p) == PermissionType.SIMPLE) {
                    String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
                    firstAccessActivity.permissionLauncher.launch(permission, null);
                }
                return UnitValue.INSTANCE;
            case 12:
                return FutureKt.a((CompletableFuture) this.target, (Throwable) p);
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
                GeneratedDescriptor generatedDescriptor = (GeneratedDescriptor) this.target;
                int index = ((Integer) p).intValue();
                // Builds a line from the element's name and serial name; name "id" with serial
                // name "kotlin.Int" gives "id: kotlin.Int".
                return generatedDescriptor.elementNames[index] + ": " + generatedDescriptor.getElementDescriptor(index).getSerialName();
            case 16:
                PolymorphicTypeSerializer polymorphicSerializer = (PolymorphicTypeSerializer) this.target;
                MapEntryWriter mapEntryWriter = (MapEntryWriter) p;
                mapEntryWriter.getClass();
                MapEntryWriter.addElement(mapEntryWriter, "type", PrimitiveDescriptors.STRING);
                // The value part gets a serial name built from the base class, so base class Shape
                // gives "kotlinx.serialization.Polymorphic<Shape>".
                MapEntryWriter.addElement(mapEntryWriter, "value", ArrayChecks.buildDescriptor("kotlinx.serialization.Polymorphic<" + ((ClassReference) polymorphicSerializer.baseClass).getSimpleName() + ">", SerialKinds.POLYMORPHIC, new Descriptor[0]));
                mapEntryWriter.annotations = EmptyListValue.INSTANCE;
                return UnitValue.INSTANCE;
            case 17:
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                if (((Boolean) p).booleanValue()) {
                    // The flag is set to false before the screen finishes.
                    ToastUtils.hiddenFlag.setValue(Boolean.FALSE);
                    premiumActivity.finish();
                }
                return UnitValue.INSTANCE;
            case 18:
                ListenerHolder listenerHolder = (ListenerHolder) this.target;
                ResponseListener responseListener = (ResponseListener) p;
                responseListener.getClass();
                // Any listener already held is replaced, and a null one is rejected first.
                listenerHolder.listener = responseListener;
                return UnitValue.INSTANCE;
            case 19:
                ResultSupplier resultSupplier = (ResultSupplier) this.target;
                ((WorkDatabase2) p).getClass();
                return resultSupplier.invoke();
            case 20:
                PendingAction pendingAction = (PendingAction) this.target;
                // p must be non-null, although only pendingAction's result is returned.
                p.getClass();
                return pendingAction.invoke();
            case 21:
                SimpleDescriptor simpleDescriptor = (SimpleDescriptor) this.target;
                int index2 = ((Integer) p).intValue();
                // Same format as kind 15, but the descriptor is read straight from
                // elementDescriptors.
                return simpleDescriptor.elementNames[index2] + ": " + simpleDescriptor.elementDescriptors[index2].getSerialName();
            case 22:
                TaskAlreadyDoneActivity taskDoneActivity = (TaskAlreadyDoneActivity) this.target;
                if (((Boolean) p).booleanValue()) {
                    taskDoneActivity.finish();
                }
                return UnitValue.INSTANCE;
            case 23:
                return TasksKt.c((CancellationTokenSource) this.target, (Throwable) p);
            case 24:
                DataHolder holder = (DataHolder) this.target;
                JsonElementResult nextElement = (JsonElementResult) p;
                nextElement.getClass();
                // Overwrites any earlier value; a null element throws before the assignment.
                holder.value = nextElement;
                return UnitValue.INSTANCE;
            default:
                TripleSerializer tripleSerializer = (TripleSerializer) this.target;
                MapEntryWriter mapEntryWriter2 = (MapEntryWriter) p;
                mapEntryWriter2.getClass();
                // Elements are declared in order first, second, third, each with its own
                // serializer's descriptor.
                MapEntryWriter.addElement(mapEntryWriter2, "first", tripleSerializer.firstSerializer.getDescriptor());
                MapEntryWriter.addElement(mapEntryWriter2, "second", tripleSerializer.secondSerializer.getDescriptor());
                MapEntryWriter.addElement(mapEntryWriter2, "third", tripleSerializer.thirdSerializer.getDescriptor());
                return UnitValue.INSTANCE;
        }
    }
}
