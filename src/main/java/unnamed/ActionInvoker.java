package unnamed;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;

import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kotlinx.serialization.json.internal.JsonException;

/**
 * Runs one of several unrelated actions picked by kind. first and second are cast according to
 * kind, so a mismatched pair throws ClassCastException.
 */
public final class ActionInvoker implements ResultSupplier {
    public final int kind;

    public final Object first;
    public final Object second;

    public ActionInvoker(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                TrackerSubscription subscription = (TrackerSubscription)this.first;
                TrackerListener listener = (TrackerListener)this.second;
                StateTracker tracker = subscription.tracker;
                tracker.getClass();
                synchronized (tracker.lock) {
                    // Tracking stops only when this removal empties the listener set. Removing an
                    // absent listener changes nothing.
                    if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking();
                    }
                    return UnitResult.INSTANCE;
                }
            }
            case 1: {
                ((Activity)this.first).unregisterReceiver(((BatteryStateReceiver)this.second));
                return UnitResult.INSTANCE;
            }
            case 2: {
                ((WorkRuntime)this.first)
                        .database
                        .getClass();
                ActionRunner actionRunner =
                        new ActionRunner(
                                new TimerTick(13, ((WorkRuntime)this.first), ((UUID)this.second)),
                                14);
                ((WorkRuntime)this.first).database.runInTransaction(actionRunner);
                // Scheduling runs after the transaction returns, so it sees the finished database
                // changes.
                JobScheduling.scheduleAll(
                        ((WorkRuntime)this.first).configuration,
                        ((WorkRuntime)this.first).database,
                        ((WorkRuntime)this.first).schedulers);
                return UnitResult.INSTANCE;
            }
            case 3: {
                CleanJunksActivity activity = (CleanJunksActivity)this.first;
                LinearLayout[] layouts = new LinearLayout[5];
                ProgressBinding binding = (ProgressBinding)this.second;
                ArrayList selectedFiles = CleanJunksActivity.selectedFiles;
                // The five rows are passed in order, first through fifth.
                layouts[0] = binding.firstRow;
                layouts[1] = binding.secondRow;
                layouts[2] = binding.thirdRow;
                layouts[3] = binding.fourthRow;
                layouts[4] = binding.fifthRow;
                CleanJunksActivity.animateViewsIn(activity, CountOverflowThrower.toList(layouts), binding.progressView, new JunkScreenAction(activity, 0));
                return UnitResult.INSTANCE;
            }
            case 4: {
                String serialName = ((String)this.second);
                Enum[] values = ((EnumValuesHolder)this.first).values;
                // One descriptor element per enum constant, named by name(), in declaration order.
                PluginDescriptor descriptor = new EnumDescriptorImpl(serialName, values.length);
                for(Enum value: values) {
                    descriptor.addElement(value.name(), false);
                }

                return descriptor;
            }
            case 5: {
                ((ConnectivityManager)this.first).unregisterNetworkCallback(((NetworkFlagCallback)this.second));
                return UnitResult.INSTANCE;
            }
            case 6: {
                Descriptor descriptor = ((Descriptor)this.first);
                JsonInstance json = (JsonInstance)this.second;
                // A LinkedHashMap keeps alternative names in insertion order.
                Map map = new LinkedHashMap();
                JsonOptions options = json.options;
                JsonNamingChecks.validate(json, descriptor);
                int count = descriptor.getArgumentCount();
                for(int i = 0; i < count; ++i) {
                    Iterable annotations = descriptor.getTypeArguments(i);
                    ArrayList matches = new ArrayList();
                    for(Object annotation: annotations) {
                        if(annotation instanceof JsonNamesAnnotation) {
                            matches.add(annotation);
                        }
                    }

                    // Names apply only when exactly one JsonNames annotation is present. Zero or
                    // several are ignored.
                    JsonNamesAnnotation namesAnnotation = matches.size() == 1 ? ((JsonNamesAnnotation)matches.get(0)) : null;
                    if(namesAnnotation != null) {
                        String[] names = namesAnnotation.names();
                        if(names != null) {
                            for(String name: names) {
                                String kindLabel = RuntimeChecks.areEqual(descriptor.getClassifier(), KindConstants.ENUM_KIND) ? "enum value" : "property";
                                // Each name may map to only one element. Example: "id" on elements
                                // 0 and 2 throws at element 2, naming both.
                                if(map.containsKey(name)) {
                                    throw new JsonException("The suggested name \'" + name + "\' for " + kindLabel + ' ' + descriptor.getName(i) + " is already one of the names for " + kindLabel + ' ' + descriptor.getName(((Number)MapLookup.require(map, name)).intValue()) + " in " + descriptor);
                                }

                                map.put(name, i);
                            }
                        }
                    }
                }

                // With no alternative names, the shared empty value is returned instead of the new
                // map.
                return map.isEmpty() ? EmptyMapValue.INSTANCE : map;
            }
            default: {
                DispatchLambda key = (DispatchLambda)this.first;
                ConnectivityManager connectivityManager = (ConnectivityManager)this.second;
                synchronized(SharedNetworkCallback.lock) {
                    Map requests = SharedNetworkCallback.requests;
                    requests.remove(key);
                    // The shared callback is unregistered only after the last request is removed.
                    // Cached network and state are cleared so a later registration starts fresh.
                    if(requests.isEmpty()) {
                        LogSink.get().debug(ConstraintLogTags.TAG, "NetworkRequestConstraintController unregister shared callback");
                        connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.callback);
                        SharedNetworkCallback.cachedNetwork = null;
                        SharedNetworkCallback.cachedState = null;
                        SharedNetworkCallback.registered = false;
                    }

                    return UnitResult.INSTANCE;
                }
            }
        }
    }
}
