/*
 * Packs thirteen unrelated coroutine bodies into one suspend-lambda class, chosen by mode (0 to
 * 11, and 12 through the default branch), with target holding the object each body works on.
 * invoke calls create to get a new task bound to the same target, or in mode 3 to the value passed
 * in, and then runs invokeSuspend on it with Unit. The bodies load image albums from MediaStore,
 * decide on ad setup, log or check work constraints, navigate after cleanup or compression, and
 * reset junk-scan state. Others prepare or release a MediaPlayer, start the network-traffic
 * animation, toggle notification blocking, do one-time app setup at splash, or set up billing.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.activity.CleanedAnimationsActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.SplashActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.components.JunkLoadingState;
import com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic.NetworkTraffic;
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.AlbumsActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.CompressUploadActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.PhotoCompressActivity;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.work.Logger;
import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.model.WorkSpec;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class AlbumLoadTask extends SuspendLambdaBase implements SuspendFunction2 {
    /**
     * Receiver for the current mode, cast to the type that mode expects, so a task built with the
     * wrong kind of object fails with ClassCastException in create or invokeSuspend.
     */
    public Object target;
    /**
     * Selects the body; the three-argument constructor stores it as given, and the two-argument
     * one fixes it at 3.
     */
    public final int mode;

    public AlbumLoadTask(Object value, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.target = value;
    }
    /**
     * Builds a mode-3 task with no target yet; create sets target to the incoming value straight
     * after.
     */
    public AlbumLoadTask(int arity, Continuation continuation) {
        super(arity, continuation);
        this.mode = 3;
    }

    /**
     * Returns a new task for the same mode. Every mode except 3 ignores value, copies this task's
     * target and casts it to the expected type. Mode 3 binds the incoming value as its target, so
     * each invocation checks its own ConstraintsState.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (mode) {
            case 0:
                return new AlbumLoadTask((AlbumsActivity) this.target, continuation, 0);
            case 1:
                return new AlbumLoadTask((BaseActivity) this.target, continuation, 1);
            case 2:
                return new AlbumLoadTask((WorkSpec) this.target, continuation, 2);
            case 3:
                final AlbumLoadTask task = new AlbumLoadTask(2, continuation);
                task.target = value;
                return task;
            case 4:
                return new AlbumLoadTask((HiddenNotificationsFragment) this.target, continuation, 4);
            case 5:
                return new AlbumLoadTask((CleanJob) this.target, continuation, 5);
            case 6:
                return new AlbumLoadTask((BackgroundWorkerFactory) this.target, continuation, 6);
            case 7:
                return new AlbumLoadTask((MediaPlayer) this.target, continuation, 7);
            case 8:
                return new AlbumLoadTask((NetworkTraffic) this.target, continuation, 8);
            case 9:
                return new AlbumLoadTask((NotificationBlockerFragment) this.target, continuation, 9);
            case 10:
                return new AlbumLoadTask((PhotoCompressActivity) this.target, continuation, 10);
            case 11:
                return new AlbumLoadTask((SplashActivity) this.target, continuation, 11);
            default:
                return new AlbumLoadTask((SubscriptionBillingManager) this.target, continuation, 12);
        }
    }

    /**
     * value is cast to ConstraintsState in modes 2 and 3 and CoroutineScope
     * otherwise; a wrong type throws ClassCastException. Modes 0 and 3 return the body's result,
     * the rest return Unit.
     */
    @Override
    public final Object invoke(Object value, Object continuation) {
        // Every branch builds a new task through create and runs its body at once with Unit as the
        // resumption result, so a call never changes this task's own fields.
        Object unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                return ((AlbumLoadTask) this.create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 1:
                ((AlbumLoadTask) this.create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 2:
                ((AlbumLoadTask) this.create((ConstraintsState) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 3:
                return ((AlbumLoadTask) this.create((ConstraintsState) value, (Continuation) continuation)).invokeSuspend(unit);
            case 4:
                ((AlbumLoadTask) this.create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 5:
                ((AlbumLoadTask) this.create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 6:
                ((AlbumLoadTask) this.create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 7:
                ((AlbumLoadTask) this.create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 8:
                ((AlbumLoadTask) this.create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 9:
                ((AlbumLoadTask) this.create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 10:
                ((AlbumLoadTask) this.create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 11:
                ((AlbumLoadTask) this.create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((AlbumLoadTask) this.create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * Every branch passes result to ResultUtils.throwOnFailure before doing its work. The branches
     * return Unit, except mode 0, which returns a List of AlbumItem, and mode 3, which returns a
     * Boolean.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Set only by mode 0, to the index of the _id column.
        Integer num = null;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                ResultUtils.throwOnFailure(result);
                // The projection is album name, row id and date added. Rows come newest first, so
                // the first row seen for an album is its most recent image.
                String[] strArr = new String[3];
                strArr[0] = "bucket_display_name";
                strArr[1] = "_id";
                strArr[2] = "date_added";

                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                String str = "date_added DESC";

                Cursor query = ((AlbumsActivity) this.target).getContentResolver().query(uri, strArr, null, null, str);
                Integer num2;
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing; a
                // null cursor leaves both indices null, which yields an empty list.
                if (query != null) {
                    num2 = Integer.valueOf(query.getColumnIndexOrThrow("bucket_display_name"));
                } else {
                    num2 = null;
                }
                if (query != null) {
                    num = Integer.valueOf(query.getColumnIndexOrThrow("_id"));
                }
                List list;
                if (query == null || num2 == null || num == null) {
                    list = EmptyList.INSTANCE;
                } else {
                    // Insertion-ordered set of SizeInfo(name, uri), so albums keep the order in
                    // which their newest image appears.
                    Object obj = new LinkedHashSet();

                    try {
                        rows:
                        while (query.moveToNext()) {
                            String string = query.getString(num2);

                            if (string == null) {
                                string = "Unknown Album";
                            }

                            // Content URI of the image: the collection URI with the row's _id
                            // appended as a path segment.
                            Uri withAppendedPath = Uri.withAppendedPath(uri, String.valueOf(query.getLong(num.intValue())));
                            Collection collection = (Collection) obj;

                            // The search by name is a linear scan over the albums found so far, so
                            // the cost grows with rows times albums; e.g. rows (Camera, 5),
                            // (Screens, 4), (Camera, 3) give Camera with image 5 and Screens with
                            // image 4.
                            if (!collection.isEmpty()) {
                                Iterator iterator = collection.iterator();
                                while (iterator.hasNext()) {
                                    // each album is listed once, with the first image found for it
                                    if (Intrinsics.areEqual(((SizeInfo) iterator.next()).name, string)) {
                                        continue rows;
                                    }
                                }
                            }
                            ((LinkedHashSet) obj).add(new SizeInfo(string, withAppendedPath));
                        }
                    } catch (Throwable th) {
                        // On any throw while reading, the cursor and the error go to
                        // ViewFinder.closeFinally and the error is rethrown; on normal exit the
                        // cursor is closed just below.
                        ViewFinder.closeFinally(query, th);
                        throw th;
                    }

                    query.close();

                    LinkedHashSet linkedHashSet = (LinkedHashSet) obj;
                    // Maps each SizeInfo to an AlbumItem in set order; the list is sized from the
                    // set through collectionSizeOrDefault, with 10 as the default.
                    Collection arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(linkedHashSet, 10));
                    Iterator it = linkedHashSet.iterator();
                    while (it.hasNext()) {
                        SizeInfo sizeInfo = (SizeInfo) it.next();
                        arrayList.add(new AlbumItem((String) sizeInfo.name, (Uri) sizeInfo.uri));
                    }
                    return (List) arrayList;
                }

                return list;
            case 1:
                ResultUtils.throwOnFailure(result);
                BaseActivity baseActivity = (BaseActivity) this.target;
                // Ads stay off if the user is subscribed, if consent does not allow ad requests,
                // or if there is no connection; the ad SDKs are initialised only when all three
                // checks pass.
                if (baseActivity.getAppPreferences().isSubscribed() || !baseActivity.getGoogleMobileAdsConsentManager().canRequestAds() || !baseActivity.getInternetController().isConnected()) {
                    AdConfig.adsDisabled = true;
                } else {
                    try {
                        // The flag is cleared before the SDK calls, so it stays false even if an
                        // initialise call throws and the catch below swallows the error.
                        AdConfig.adsDisabled = false;
                        MobileAds.initialize(baseActivity.getActivity());
                        AudienceNetworkAds.initialize(baseActivity.getActivity());
                    } catch (Exception | NoClassDefFoundError | NoSuchMethodError | VerifyError | OutOfMemoryError e) {

                      }

                }
                return unit;
            case 2:
                ResultUtils.throwOnFailure(result);
                // Mode 2 only logs at debug level; its target is the WorkSpec captured at
                // creation, not the ConstraintsState passed to invoke.
                String str2 = ConstraintTrackingUtils.INSTANCE.getTAG();
                WorkSpec workSpec = (WorkSpec) this.target;
                Logger.get().debug(str2, "Constraints changed for ".concat(String.valueOf(workSpec)));
                return unit;
            // target here is the ConstraintsState handed to invoke, bound by create.
            case 3:
                ResultUtils.throwOnFailure(result);
                // Mode 3 yields true unless the constraints are not met.
                return !(((ConstraintsState) this.target) instanceof ConstraintsState.ConstraintsNotMet);
            case 4:
                // The host activity serves as the launch context and is then finished; any
                // exception from either step is ignored.
                HiddenNotificationsFragment hiddenNotificationsFragment = (HiddenNotificationsFragment) this.target;
                ResultUtils.throwOnFailure(result);
                try {
                    hiddenNotificationsFragment.startActivity(new Intent(hiddenNotificationsFragment.getHostActivity(), CleanedAnimationsActivity.class).putExtra("remove_noti", true));
                    hiddenNotificationsFragment.getHostActivity().finish();
                } catch (Exception e) {

                }
                return unit;
            case 5:
                ResultUtils.throwOnFailure(result);
                JunkCleanViewModel junkCleanViewModel = ((CleanJob) this.target).viewModel;
                // getClass() acts as a null check, so a null viewModel throws NullPointerException
                // here before the state is replaced.
                junkCleanViewModel.getClass();
                boolean notificationsEnabled = ToastUtils.notificationsEnabledFlag;
                junkCleanViewModel.getMutableState().setValue(new JunkLoadingState());
                return unit;
            case 6:
                BackgroundWorkerFactory backgroundWorkerFactory = (BackgroundWorkerFactory) this.target;
                ResultUtils.throwOnFailure(result);
                try {
                    // MediaPlayer.create returns null when it fails. The next call then throws,
                    // and the catch skips setPlayer, leaving the factory's player as it was.
                    MediaPlayer create = MediaPlayer.create(backgroundWorkerFactory.getContext(), R.raw.ok_good);
                    create.setOnPreparedListener(new PreparedListener());
                    create.setOnCompletionListener(new CompletionListener(backgroundWorkerFactory, 0));
                    backgroundWorkerFactory.setPlayer(create);
                } catch (Exception e) {

                }
                return unit;
            case 7:
                // Releases the player captured as target; the player cannot be used after release.
                ResultUtils.throwOnFailure(result);
                ((MediaPlayer) this.target).release();
                return unit;
            case 8:
                ResultUtils.throwOnFailure(result);
                NetworkTraffic networkTraffic = (NetworkTraffic) this.target;
                ActivityNetworkTrafficBinding networkTrafficBinding = networkTraffic.binding;
                // A null binding is reported through
                // Intrinsics.throwUninitializedPropertyAccessException rather than as a plain null
                // dereference.
                if (networkTrafficBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view = networkTrafficBinding.getAnimLayout();

                boolean notificationsShown = ToastUtils.notificationsEnabledFlag;
                // Visibility 0 (View.VISIBLE) shows the animation layout, and 8 (View.GONE) then
                // hides the data layout.
                view.setVisibility(0);
                ActivityNetworkTrafficBinding networkTrafficBinding2 = networkTraffic.binding;
                if (networkTrafficBinding2 != null) {
                    networkTrafficBinding2.getDataLayout().setVisibility(8);

                    // Animates from 0 to 100 over 12000 ms, which is 12 seconds. The animator is
                    // stored on the activity before the listeners are added and before it starts.
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 100.0f);
                    networkTraffic.setAnimator(ofFloat);
                    ofFloat.setDuration(12000L);
                    ofFloat.addUpdateListener(new FloatUpdateListener(networkTraffic, 9));
                    ofFloat.addListener(new AnimatorEndListener(networkTraffic, 4));
                    ofFloat.start();
                    return unit;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 9:
                ResultUtils.throwOnFailure(result);
                NotificationBlockerFragment notificationBlockerFragment = (NotificationBlockerFragment) this.target;
                // Flips the BLOCK_ALL_NOTIFICATIONS preference and rebuilds the stored blocked-app
                // list and the adapter contents to match the new value.
                List<AppEntry> list2 = notificationBlockerFragment.getUnblockedApps();
                // Copies of the unblocked apps, each carrying the negation of the stored flag,
                // which becomes the flag's new value below.
                final ArrayList arrayList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(list2, 10));
                for (AppEntry appEntry : list2) {
                    Collection collection = arrayList2;
                    collection.add(AppEntry.copy(appEntry, null, !notificationBlockerFragment.getPreferences().prefs.getBoolean("BLOCK_ALL_NOTIFICATIONS", false), 3583));
                }
                // When blocking is being switched on, each unblocked app's package name, with any
                // ';' removed, is written into one ';'-terminated string. E.g. a.b and c;d give
                // "a.b;cd;", and an empty list stores an empty string. Switching off clears the
                // stored list.
                if (!notificationBlockerFragment.getPreferences().prefs.getBoolean("BLOCK_ALL_NOTIFICATIONS", false)) {
                    ReminderSource reminderSource = notificationBlockerFragment.getBlockController();
                    List<AppEntry> list3 = notificationBlockerFragment.getUnblockedApps();
                    list3.getClass();
                    Iterator<AppEntry> it2 = list3.iterator();
                    String str3 = "";
                    while (it2.hasNext()) {
                        AppEntry appEntry2 = (AppEntry) it2.next();

                        // The ';' is removed because it separates the entries in the stored
                        // string.
                        String replace = appEntry2.packageName.replace(";", "");

                        StringBuilder sb = new StringBuilder();
                        AppEntry copy = AppEntry.copy(appEntry2, replace, false, 4093);
                        sb.append(str3);
                        sb.append(copy.packageName);
                        sb.append(';');
                        str3 = sb.toString();
                    }
                    reminderSource.preferences.setBlockedApps(str3);
                } else {
                    notificationBlockerFragment.getBlockController().preferences.setBlockedApps("");
                }

                AppPreferences preferences = notificationBlockerFragment.getPreferences();
                boolean z = !notificationBlockerFragment.getPreferences().prefs.getBoolean("BLOCK_ALL_NOTIFICATIONS", false);
                List<AppEntry> list4 = arrayList2;
                // The write comes after every read of the old flag; moving it earlier would invert
                // the branch above and the copies.
                preferences.editor.putBoolean("BLOCK_ALL_NOTIFICATIONS", z).apply();
                // The adapter receives the copies built from the negated flag, so they match the
                // value just written.
                notificationBlockerFragment.getUnBlockedAppsAdapter().updateItems(list4);
                return unit;
            case 10:
                ResultUtils.throwOnFailure(result);
                PhotoCompressActivity photoCompressActivity = (PhotoCompressActivity) this.target;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText((Context) photoCompressActivity, (CharSequence) "Saved to Gallery", 0).show();

                int position = PhotoCompressActivity.DEFAULT_POSITION;
                // Opens the upload screen with skip_scanning set and the given flags, then
                // finishes this activity.
                Intent intent = new Intent((Context) photoCompressActivity, (Class<?>) CompressUploadActivity.class);
                intent.putExtra("skip_scanning", true);
                intent.addFlags(335544320);
                photoCompressActivity.startActivity(intent);
                photoCompressActivity.finish();
                return unit;
            case 11:
                ResultUtils.throwOnFailure(result);
                SplashActivity splashActivity = (SplashActivity) this.target;
                // Runs only when the network is connected, and only once per app instance.
                // isReceiverRegistered is set before any setup step, so a throw part-way through
                // does not make this branch run again.
                if (splashActivity.getNetworkState().isConnected()) {
                    Context context = MyBaseApp.appContext;
                    context.getClass();
                    MyBaseApp myBaseApp = (MyBaseApp) context;
                    if (!myBaseApp.isReceiverRegistered) {
                        myBaseApp.isReceiverRegistered = true;
                        try {
                            // Both channel steps need API 26 or later, where notification channels
                            // exist. A null notificationManager throws, and the catch then skips
                            // the Firebase steps after it.
                            if (Build.VERSION.SDK_INT >= 26) {
                                myBaseApp.createNotificationChannels(myBaseApp);
                            }
                            if (Build.VERSION.SDK_INT >= 26) {
                                NotificationApi.init();
                                NotificationChannel createChannel = ChannelBuilder.createChannel();
                                ChannelBuilder.configure(createChannel);
                                NotificationManager notificationManager = myBaseApp.notificationManager;
                                if (notificationManager != null) {
                                    notificationManager.createNotificationChannel(createChannel);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
                                    throw null;
                                }
                            }
                            // Initialises Firebase, subscribes to topics named after the package
                            // name and the app_name string, and switches on Crashlytics
                            // collection.
                            FirebaseApp.initializeApp(myBaseApp);
                            FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
                            firebaseMessaging.subscribeToTopic(myBaseApp.getPackageName());
                            firebaseMessaging.subscribeToTopic(myBaseApp.getString(R.string.app_name));
                            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
                        } catch (Exception e) {

                        }
                        // Lifecycle callbacks are registered in their own try block, so this still
                        // runs when the setup block above fails.
                        try {
                            myBaseApp.registerActivityLifecycleCallbacks(myBaseApp);
                        } catch (Exception e) {

                        }
                    }
                }

                return unit;
            default:
                ResultUtils.throwOnFailure(result);
                SubscriptionBillingManager subscriptionBillingManager = (SubscriptionBillingManager) this.target;
                try {
                    // Creates the BillingClient once, with pending purchases enabled for one-time
                    // products and this manager as the purchases listener.
                    if (subscriptionBillingManager.subscriptionClient == null) {
                        PendingPurchasesParams build = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();

                        BillingClient build2 = BillingClient.newBuilder(subscriptionBillingManager.getContext()).enablePendingPurchases(build).setListener(subscriptionBillingManager).build();
                        // getClass() here only null-checks the built client.
                        build2.getClass();

                        subscriptionBillingManager.subscriptionClient = build2;
                    }
                    // A client that is not ready is connected only for users who are not
                    // subscribed; ExecutorBackend receives the connection callbacks.
                    if (!subscriptionBillingManager.getSubscribed()) {
                        BillingClient billingClient = subscriptionBillingManager.subscriptionClient;
                        if (billingClient == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("subscriptionClient");
                            throw null;
                        } else if (!billingClient.isReady()) {
                            billingClient.startConnection(new ExecutorBackend(subscriptionBillingManager, 24));
                        }
                    }
                } catch (Exception e) {

                }
                // Runs even when the setup above threw: it queries product details if no products
                // are loaded yet, and otherwise refreshes the subscription status.
                if (((PriceResult) subscriptionBillingManager.getMutableState().getValue()).getProducts().isEmpty()) {
                    subscriptionBillingManager.queryProductDetails();
                } else {
                    subscriptionBillingManager.refreshSubscriptionStatus();
                }
                return unit;
        }
    }
}
