/*
 * Routes view clicks from many screens through one listener class. The integer action picks a
 * branch, and source and payload are cast to the types that branch expects, so a listener built
 * with a mismatched pair throws ClassCastException on click. Branches reach into their activities,
 * fragments, adapters and view models to toggle selections, flip preferences, close dialogs, start
 * settings or store intents, or hand work to interstitial controllers and callbacks. Some branches
 * share static state, such as FindDuplicateActivity.selectedItems or AnalyticsHolder. Any action
 * without a numbered branch falls to the else branch, which treats the pair as an item holder and
 * its adapter.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.view.inputmethod.InputMethodManager
import android.widget.PopupMenu
import android.widget.RadioButton
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.domain.models.AppDataUsageModel
import com.torteren.junk.cleaner.appszone.domain.models.WidgetModel
import com.torteren.junk.cleaner.appszone.presentation.activity.LanguageActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.NotificationBlockerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.SettingsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.AppLockerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.FindDuplicateActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WACleanActivity
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp

import kotlinx.coroutines.launch

import java.util.ArrayList

/**
 * action is fixed when the listener is built. source and payload are typed as Any so one listener
 * class can carry any pair, and their real types are checked only by the casts in onClick.
 */
class ActionClickListener(
    val action: Int,
    val source: Any,
    val payload: Any,
) : View.OnClickListener {
    /**
     * The clicked view v is read only by action 8, which forwards it; every other branch works
     * from source and payload alone.
     */
    override fun onClick(v: View) {
        when (action) {
            // Kinds 0, 4, 5 and 19 served rows and dialogs (an action list, a selectable list, a
            // helper dialog, an image row's overflow menu) that no screen of this version builds.
            0 -> Unit
            // When b() returns -1 the branch does nothing, and the adapter is not asked for an
            // item.
            1 -> {
                val holder = source as PhotoViewHolder
                val adapter = payload as MixedContentAdapter
                val position = holder.b()
                if (position != -1) {
                    // The item is only resolved; nothing else is done with it.
                    @Suppress("UNUSED_VARIABLE")
                    val item = adapter.n(position) as MediaItem
                }
            }
            2 -> {
                val holder = source as FolderListViewHolder
                val adapter = payload as MixedContentAdapter
                val position = holder.b()
                if (position != -1) {
                    // The item is only resolved; nothing else is done with it.
                    @Suppress("UNUSED_VARIABLE")
                    val item = adapter.n(position) as MediaItem
                }
            }
            // Builds a package URI from the model's package name; for example com.example.app
            // gives package:com.example.app. The details screen is started from the group's
            // context.
            3 -> {
                val group = source as FileGroup
                val appPackageName = (payload as AppDataUsageModel).appPackageName
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", appPackageName, null)
                }
                group.context.startActivity(intent)
            }
            4 -> Unit
            5 -> Unit
            // Toggles one duplicate file in or out of the selection. A second click on the same
            // file removes it again.
            6 -> {
                val holder = source as DuplicateGroupAdapter.FileHolder
                val adapter = payload as DuplicateGroupAdapter
                val position = holder.b()
                if (position != -1) {
                    val item = adapter.rows[position] as DuplicateFile
                    val activity = adapter.activity
                    activity.binding
                    // The selection is a static list on FindDuplicateActivity, so it outlives this
                    // adapter. contains and remove depend on DuplicateFile's equals.
                    val list = FindDuplicateActivity.selectedItems
                    if (list.contains(item)) list.remove(item) else list.add(item)
                    activity.updateSelectionSummary()
                    // Only the clicked row is rebound; the summary text was updated just before
                    // from the same list.
                    adapter.notifyItemChanged(position)
                }
            }
            // Looks up the widget at the clicked row and asks the main activity's interstitial
            // controller to show an ad for the widget-click placement, passing an
            // EmptyLayoutBinding of kind 28 that carries the activity and widget.
            7 -> {
                val holder = source as WidgetViewHolder
                val tracker = payload as ProgressTracker
                val position = holder.b()
                if (position != -1) {
                    val widgets = tracker.widgetsList
                    val widgetPkg = widgets[position] as WidgetModel
                    val listener = tracker.listener
                    // The tracker's listener delegate must be a MainActivity, or this cast throws.
                    val activity = listener.delegate as MainActivity
                    activity.interstitialNewController.showInterstitial(
                        activity.activity,
                        AdPlacements.widgetClick,
                        EmptyLayoutBinding(28, activity, widgetPkg)
                    )
                    // The dialog is dismissed as soon as showInterstitial returns. If the tracker
                    // holds no dialog, this does nothing.
                    tracker.dialog?.dismiss()
                }
            }
            8 -> FeedBackLinerLayout.b(source as FeedBackLinerLayout, payload as RadioButton, v)
            // A scan is started only while currentStep is below 100. For example, at step 40
            // startScanIfIdle runs; at 100 or more only the dialog closes.
            9 -> {
                val activity = source as FindDuplicateActivity
                val dialog = payload as Dialog
                @Suppress("UNUSED_VARIABLE")
                val list = FindDuplicateActivity.selectedItems
                val vm = activity.viewModel
                if (vm.currentStep < 100) {
                    vm.startScanIfIdle()
                }
                dialog.dismiss()
            }
            // setText(null) leaves the field empty, so filterLanguages then receives the trimmed
            // empty string.
            10 -> {
                val views = source as LanguageSearchViews
                val activity = payload as LanguageActivity
                @Suppress("UNUSED_VARIABLE")
                val code = LanguageActivity.DEFAULT_CODE
                views.searchInput.setText(null as String?)
                activity.filterLanguages(views.searchInput.text.toString().trim())
            }
            // Moves the language selection to the clicked row and passes both the old and the new
            // row indexes to the adapter's e().
            11 -> {
                val holder = source as LanguageViewHolder
                val adapter = payload as MixedContentAdapter
                // Any exception during the lookup or update is swallowed, and the click then ends
                // without further effect.
                try {
                    val position = holder.b()
                    if (position != -1) {
                        val differ = adapter.currentItems()
                        // Checking against the current list size keeps a position that no longer
                        // exists from indexing past the end.
                        if (position < differ.size) {
                            val selected = differ[position] as LanguageItem
                            // Stays -1 when no language matches the stored name, in which case
                            // only the new row is redrawn.
                            var previous = -1
                            // Example: items [English, French] with "English" stored and French
                            // clicked at 1 gives previous 0. The stored name becomes French, and
                            // e() is called for 0 and then 1.
                            for ((i, language) in differ.withIndex()) {
                                if ((language as LanguageItem).name == adapter.requestManager as String?) {
                                    previous = i
                                    break
                                }
                            }
                            // As the adapter binds them: the selected name, with its code in extra.
                            adapter.requestManager = selected.name
                            adapter.extra = selected.code
                            if (previous != -1) {
                                adapter.e(previous)
                            }
                            adapter.e(position)
                            return
                        }
                    }
                } catch (e: Exception) {
                }
                return
            }
            // Flips the gridViewVideosFolder preference: false or unset becomes true with the
            // list_view icon; true becomes false with the grid_view icon.
            12 -> {
                val activity = source as MediaLoaderActivity
                val toolbar = payload as ScreenBinding
                if (!activity.appPreferences.prefs.getBoolean("gridViewVideosFolder", false)) {
                    activity.appPreferences.editor.putBoolean("gridViewVideosFolder", true).apply()
                    toolbar.viewModeIcon.setImageResource(R.drawable.list_view)
                } else {
                    toolbar.viewModeIcon.setImageResource(R.drawable.grid_view)
                    activity.appPreferences.editor.putBoolean("gridViewVideosFolder", false).apply()
                }
                // The preference is written with apply() before this call. apply updates the
                // in-memory SharedPreferences at once, so any read from here on sees the new mode.
                // The adapter is refreshed after the recycler is set up again.
                activity.setupMediaRecycler()
                val mediaAdapter = activity.mediaAdapter
                mediaAdapter.refresh()
            }
            // Advances the view model once per click while progress is below 100; at 100 or more
            // the click only closes the dialog.
            13 -> {
                val activity = source as MediaLoaderActivity
                val dialog = payload as Dialog
                val vm = activity.viewModel
                if (vm.progress < 100) {
                    vm.advance()
                }
                dialog.dismiss()
            }
            // Two actions share this body. The runner is invoked while the dialog is still
            // showing, and cancel then closes it, which also fires any cancel listener set on the
            // dialog.
            14, 15 -> {
                val runner = source as ActionRunner
                val dialog = payload as Dialog
                runner()
                dialog.cancel()
            }
            // Toggles the notification screen's search mode. The binding's search field visibility
            // decides the direction: visible closes the search, anything else opens it.
            16 -> {
                val activity = source as NotificationBlockerActivity
                val views = payload as NotificationBlockerViews
                val header = views.header
                val searchIcon = views.searchIcon
                @Suppress("UNUSED_VARIABLE")
                val INITIAL_STATE = NotificationBlockerActivity.INITIAL_STATE
                if (activity.binding.searchInput.visibility == View.VISIBLE) {
                    // The text is cleared before the field is hidden, so the field is empty the
                    // next time it opens.
                    views.searchInput.setText("")
                    ToastUtils.enabled
                    views.searchInput.visibility = View.GONE
                    val context = activity.activity
                    // The DARK_MODE preference picks the search icon. Only in light mode is the
                    // field's text colour also set to always_black.
                    val drawableRes =
                        if (activity.appPreferences.prefs.getBoolean("DARK_MODE", false))
                            R.drawable.search_icon
                        else {
                            views.searchInput.setTextColor(activity.activity.getColor(R.color.always_black))
                            R.drawable.search_icon_black
                        }
                    searchIcon.setImageDrawable(context.getDrawable(drawableRes))
                    header.visibility = View.VISIBLE
                } else {
                    ToastUtils.enabled
                    views.searchInput.visibility = View.VISIBLE
                    // Focus is requested before showSoftInput, because the input method is shown
                    // for the focused view.
                    views.searchInput.requestFocus()
                    searchIcon.setImageDrawable(activity.activity.getDrawable(R.drawable.cross))
                    val imm =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(activity.binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
                    header.visibility = View.GONE
                }
            }
            // Flips one app's enabled flag in a copy of the fragment's list, updates the block
            // controller, logs an analytics event, republishes the list and syncs the block-all
            // switch.
            17 -> {
                val holder = source as NotificationAppViewHolder
                val adapter = payload as NotificationAppsAdapter
                val position = holder.bindingAdapterPosition
                // Nothing happens when bindingAdapterPosition is -1 or the adapter has no differ;
                // any exception inside the differ block is swallowed.
                if (position != -1) {
                    val appEntry = adapter.n(position) as AppEntry
                    val enabled = appEntry.enabled
                    ToastUtils.enabled
                    adapter.differ?.let { callback ->
                        val fragment = callback.fragment as NotificationBlockerFragment
                        try {
                            // The copy comes from unBlockedAppsAdapter but is indexed with this
                            // holder's position, so both adapters must list the same apps in the
                            // same order.
                            val current = fragment.unBlockedAppsAdapter.currentItems().map { it as AppEntry }
                            val apps = ArrayList(current)
                            val app = apps[position]
                            app.toString()
                            // copy builds a new entry with the flag inverted, and it replaces the
                            // old one at the same index in the copied list.
                            val updated = app.copy(enabled = !enabled)
                            apps.removeAt(position)
                            apps.add(position, updated)
                            // Branches on the old value. A disabled entry becomes enabled and its
                            // package is added to the block controller before the refresh. An
                            // enabled entry is refreshed and logged first, and its package is
                            // removed last.
                            if (!enabled) {
                                fragment.blockController.addBlockedApp(app.packageName)
                                fragment.refreshList()
                                try {
                                    // The analytics instance is created on first use from the
                                    // application context. If that context is null the event is
                                    // skipped, and any logging exception is swallowed so the
                                    // toggle still completes.
                                    if (AnalyticsHolder.firebaseAnalytics == null) {
                                        val ctx = MyBaseApp.appContext
                                        if (ctx != null) {
                                            AnalyticsHolder.firebaseAnalytics =
                                                FirebaseAnalytics.getInstance(ctx)
                                        }
                                    }
                                    AnalyticsHolder.firebaseAnalytics?.logEvent(
                                        "blocked_notification_toggle_on".trim(),
                                        Bundle()
                                    )
                                } catch (_: Exception) {
                                }
                            } else {
                                fragment.refreshList()
                                try {
                                    if (AnalyticsHolder.firebaseAnalytics == null) {
                                        val ctx = MyBaseApp.appContext
                                        if (ctx != null) {
                                            AnalyticsHolder.firebaseAnalytics =
                                                FirebaseAnalytics.getInstance(ctx)
                                        }
                                    }
                                    AnalyticsHolder.firebaseAnalytics?.logEvent(
                                        "blocked_notification_toggle_off".trim(),
                                        Bundle()
                                    )
                                } catch (_: Exception) {
                                }
                                fragment.blockController.removeBlocked(app.packageName)
                            }
                            val appsAdapter = fragment.unBlockedAppsAdapter
                            // A JSON round trip gives the adapter a deep copy of the list.
                            val restored: List<AppEntry> = try {
                                // If the round trip fails, including with OutOfMemoryError or
                                // StackOverflowError, a shallow copy of the list is used instead.
                                Gson().run { fromJson<List<AppEntry>>(toJson(apps), BlockedAppsTypeToken().type) }
                            } catch (_: Exception) {
                                ArrayList(apps)
                            } catch (_: OutOfMemoryError) {
                                ArrayList(apps)
                            } catch (_: StackOverflowError) {
                                ArrayList(apps)
                            }
                            appsAdapter.updateItems(restored)
                            // An empty list counts as all enabled, which checks the block-all
                            // switch. For example, three entries with one disabled give false.
                            val allEnabled = if (apps.isNotEmpty()) apps.all { it.enabled } else true
                            (fragment.binding.blockAllCheck as SwitchCompat).isChecked = allEnabled
                            // The switch and the BLOCK_ALL_NOTIFICATIONS preference get the same
                            // value, so they agree.
                            fragment.preferences.editor.putBoolean("BLOCK_ALL_NOTIFICATIONS", allEnabled)
                                .apply()
                        } catch (_: Exception) {
                        }
                    }
                }
            }
            // Launches a NotificationItemCallback of kind 1 for the clicked hidden notification,
            // in a scope tied to the fragment held in the adapter's extra.
            18 -> {
                val holder = source as RecyclerView.ViewHolder
                val adapter = payload as MixedContentAdapter
                val position = holder.bindingAdapterPosition
                if (position != -1) {
                    val fragment = adapter.extra as HiddenNotificationsFragment
                    val idPkg = position
                    // The try covers only starting the coroutine. An exception thrown inside the
                    // launched block is not caught here.
                    try {
                        ResultUtils.scopeOf(fragment).launch {
                            NotificationItemCallback(fragment, 1)(adapter.getItem(idPkg) as HiddenNotification)
                        }
                    } catch (_: Exception) {
                    }
                }
            }
            19 -> Unit
            // Saves the security question and its answer, then moves the app locker on to
            // LockHomeFragment.
            20 -> {
                val fragment = source as SecurityQuestionFragment
                val list = payload as List<String>
                val answer = fragment.binding.answerInput.text.toString().trim()
                // The answer is trimmed first, so "  blue " is stored as "blue" and an answer of
                // only spaces only shows the toast.
                if (answer.isNotEmpty()) {
                    // The question text is read from list at selectedIndex, which must be a valid
                    // index. Question and answer are written under separate keys, each with its
                    // own apply.
                    fragment.appPreferences.editor.putString(
                        "isSecurityQuestion",
                        list[fragment.selectedIndex]
                    ).apply()
                    fragment.appPreferences.editor.putString("isSecurityQuestionAnswer", answer).apply()
                    // If the fragment has no appLockerActivity, the answer is still saved but no
                    // screen change happens.
                    fragment.appLockerActivity?.openScreen(LockHomeFragment())
                } else {
                    Toast.makeText(fragment.requireContext(), "Please Enter Answer", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            // A rating of 0 does nothing. Any other rating closes the fragment's dialog and opens
            // the store page for this app's package, but only if some activity resolves the view
            // intent.
            21 -> {
                val ratingBinding = source as DialogBinding51
                val fragment = payload as SettingsFragment
                if (ratingBinding.ratingBar.rating != 0.0F) {
                    fragment.dialog?.dismiss()
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.requireContext().packageName)
                    )
                    try {
                        // Resolving first avoids starting an intent that no installed app can
                        // handle; any exception from starting it is swallowed.
                        if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
                            fragment.startActivity(intent)
                        }
                    } catch (_: Exception) {
                    }
                }
            }
            // The same rating flow as action 21, but the dialog, package name and package manager
            // come from the activity instead of a fragment.
            22 -> {
                val ratingBinding = source as DialogBinding51
                val activity = payload as SettingsActivity
                @Suppress("UNUSED_VARIABLE")
                val state = SettingsActivity.DEFAULT_VALUE
                if (ratingBinding.ratingBar.rating != 0.0F) {
                    activity.dialog?.dismiss()
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
                    )
                    try {
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(intent)
                        }
                    } catch (_: Exception) {
                    }
                }
            }
            // The dialog is closed before the interstitial is requested under the whatsAppButton
            // placement and the KEY_FOR_WHATSAPP_BTN_INTER key. A BillingConnectionListener of
            // kind 24 holding the activity is passed along.
            23 -> {
                val dialog = source as Dialog
                val activity = payload as WACleanActivity
                dialog.dismiss()
                activity.interstitialNewController.showInterstitialWithKey(
                    activity.activity,
                    AdPlacements.whatsAppButton,
                    "KEY_FOR_WHATSAPP_BTN_INTER",
                    BillingConnectionListener(activity, 24)
                )
            }
            else -> {
                // Fallback for every action outside 0 to 23. The adapter's extra must hold an
                // Invokable, which receives the clicked FileItem unless b() returns -1.
                val holder = source as ItemViewHolder
                val adapter = payload as MixedContentAdapter
                val position = holder.b()
                if (position != -1) {
                    val item = adapter.n(position) as FileItem
                    val callback = adapter.extra as Invokable
                    callback(item)
                }
            }
        }
    }
}
