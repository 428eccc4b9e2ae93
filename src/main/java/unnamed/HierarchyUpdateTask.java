/*
 * Background task that turns a JSON view hierarchy into a string off the main thread and hands it
 * to matching web views. doInBackground serializes the JSON, and onPostExecute passes the result
 * to deliver. deliver walks the entries of ConfigBuilder.instance and calls the web method
 * setNativeViewHierarchy for each entry whose id is in the task's id set and whose holder's
 * lastUpdateTime is not after the task's timestamp. Mode 0 always serializes, skips holders
 * already in state 3 and sets state 3. Other modes serialize only when the JSON differs from the
 * last one kept in the shared HierarchyState, and set state 2.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class HierarchyUpdateTask extends BackgroundJsonTask {
    public final int mode;
    public final HashSet hierarchyIds;
    public final JSONObject json;
    public final long timestamp;

    public HierarchyUpdateTask(HierarchyState observer, HashSet ids, JSONObject json, long timestamp, int mode) {
        super(observer);
        this.mode = mode;
        // Copies the ids so later changes to the caller's set do not affect this task.
        this.hierarchyIds = new HashSet(ids);
        this.json = json;
        this.timestamp = timestamp;
    }

    @Override
    public final void deliver(String str) {
        int mode = this.mode;
        long timestamp = this.timestamp;
        HashSet hcollections = this.hierarchyIds;
        switch (mode) {
            case 0:
                ConfigBuilder config = ConfigBuilder.instance;
                // Without a ConfigBuilder instance no web view is called, but super.deliver still
                // runs.
                if (config != null) {
                    for (Iterator it = Collections.unmodifiableCollection(config.entries).iterator(); it.hasNext();) {
                        ScriptEntry entry = (ScriptEntry) it.next();
                        if (hcollections.contains(entry.id)) {
                            WebViewHolder holder = entry.holder;
                            if (timestamp >= holder.lastUpdateTime && holder.state != 3) {
                                holder.state = 3;
                                WebBridge.INSTANCE.callMethod(holder.webView(), "setNativeViewHierarchy", str, holder.sessionKey);
                            }
                        }
                    }
                }
                super.deliver(str);
                return;
            default:
                // A null or empty string, which doInBackground returns when the JSON is unchanged,
                // sends nothing but still reaches super.deliver.
                if (!TextUtils.isEmpty(str)) {
                    ConfigBuilder config2 = ConfigBuilder.instance;
                    if (config2 != null) {
                        for (Iterator it2 = Collections.unmodifiableCollection(config2.entries).iterator(); it2.hasNext();) {
                            ScriptEntry entry = (ScriptEntry) it2.next();
                            if (hcollections.contains(entry.id)) {
                                WebViewHolder holder = entry.holder;
                                if (timestamp >= holder.lastUpdateTime) {
                                    holder.state = 2;
                                    WebBridge.INSTANCE.callMethod(holder.webView(), "setNativeViewHierarchy", str, holder.sessionKey);
                                }
                            }
                        }
                    }
                }
                super.deliver(str);
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        int mode = this.mode;
        JSONObject json = this.json;
        switch (mode) {
            case 0:
                return json.toString();
            default:
                HierarchyState state = this.state;
                String s;
                // Records the new JSON before serializing, so a later task with equal JSON yields
                // null.
                if (JsonUtils.isEqual(json, (JSONObject) state.lastJson)) {
                    s = null;
                } else {
                    state.lastJson = json;
                    s = json.toString();
                }

                return s;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                deliver((String) obj);
                return;
            default:
                deliver((String) obj);
                return;
        }
    }
}
