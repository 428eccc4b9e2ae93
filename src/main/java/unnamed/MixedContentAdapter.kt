/*
 * One list adapter serves five row kinds, and the constructor overload that is called fixes which
 * one: viewType 0 video folders, 1 languages, 2 hidden notifications, 3 photos, 4 other media
 * items. Each overload also decides what the loosely typed context, requestManager and extra
 * fields hold. onCreateViewHolder and onBindViewHolder switch on that stored viewType, not on the
 * parameter passed in, so every row of one adapter uses the same holder class. They cast the
 * fields back to what that constructor stored. removeByPath treats the items as MediaItems and
 * replaces the list through updateItems.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.torteren.junk.cleaner.appszone.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MixedContentAdapter : FileListAdapter {

    /**
     * context, requestManager and extra change meaning with viewType; read them only with the cast
     * that matches the constructor used, or the casts in the bind and create methods throw
     * ClassCastException.
     */
    val context: Any
    val viewType: Int
    var requestManager: Any?
    var extra: Any? = null
/**
 * Language mode: requestManager ends up holding the current locale language name, which
 * onBindViewHolder compares with each item's name to mark the selected row; extra holds the
 * language code.
 */
constructor(context: LocaleSource, requestManager: Any, appPrefs: AppPreferences
) : super(ItemDiff) {
    this.viewType = 1
    this.context = context
    this.requestManager = ""
    this.extra = ""
    this.requestManager = appPrefs.localeLanguageName
    this.extra = appPrefs.localeLanguageCode
}
/**
 * Folder mode: context holds the preferences read for the grid-or-list choice, and requestManager
 * holds the activity used to inflate the rows.
 */
constructor(appPrefs: AppPreferences, activity: Activity
) : super(FolderItemDiff) {
    this.viewType = 0
    this.context = appPrefs
    this.requestManager = activity
    this.extra = emptyList<VideoFolder>()
}
/**
 * Photo mode: context supplies the size label string and requestManager loads each image.
 */
constructor(context: LocaleSource, requestManager: ImageRequestManager
) : super(PhotoItemDiff()) {
    this.viewType = 3
    this.context = context
    this.requestManager = requestManager
}
/**
 * Notification mode: context is used to look up app labels and icons by package name.
 */
constructor(requestManager: ImageRequestManager, context: Context
) : super(NotificationItemDiff()) {
    this.viewType = 2
    this.context = context
    this.requestManager = requestManager
}
/**
 * viewType 4 falls into the else branches: requestManager holds the activity, context holds the
 * image request manager and extra the Invokable, all stored for bindMixedItem, which receives the
 * adapter itself.
 */
constructor(activity: Activity, requestManager: ImageRequestManager, extra: Invokable
) : super(MediaItemDiff) {
    this.viewType = 4
    this.requestManager = activity
    this.context = requestManager
    this.extra = extra
}

/**
 * Removes the first item whose path equals targetPath and returns its former index, or -1 when
 * none matches, in which case the list is left as it is. With paths [a, b, c] and target b, it
 * returns 1 and the new list is [a, c]; with a duplicated path only the first match goes.
 */
fun removeByPath(targetPath: String): Int {
    val currentList = items as List<MediaItem>
    // Copies the list through JSON; falls back to a plain copy when that fails.
    val list: MutableList<MediaItem> = try {
        val gson = Gson()
        gson.fromJson<ArrayList<MediaItem>>(gson.toJson(currentList), object : com.google.gson.reflect.TypeToken<ArrayList<MediaItem>>() {}.type) as MutableList<MediaItem>
    } catch (e: Exception) {
        // Catching Exception alone would miss OutOfMemoryError and StackOverflowError, which are
        // Errors, so each falls back to a shallow ArrayList copy.
        ArrayList(currentList)
    } catch (e: OutOfMemoryError) {
        ArrayList(currentList)
    } catch (e: StackOverflowError) {
        ArrayList(currentList)
    }

    var removedIndex = -1
    for (i in list.indices) {
        if (list[i].path == targetPath) {
            removedIndex = i
            break
        }
    }
    // The removal is made on the copy, so the list the adapter holds stays unchanged until
    // updateItems receives the new one.
    if (removedIndex != -1) {
        list.removeAt(removedIndex)
        updateItems(list)
    }
    return removedIndex
}

/**
 * Builds the holder for the adapter's fixed row kind. Each required child is looked up by ID; if
 * one is missing, ThrowingHelper.fail is called with the resource name, and if that returns, this
 * method returns null.
 */
override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder? {
    return when (this.viewType) {
        0 -> {
            val activity = requestManager as Activity
            val prefs = context as AppPreferences
            
            // The same preference is read again in onBindViewHolder, and both reads must agree,
            // because the bind casts the holder to the grid or list class chosen here.
            if (prefs.prefs.getBoolean("gridViewVideosFolder", false)) {
                val view = LayoutInflater.from(activity).inflate(R.layout.item_folder_grid, parent, false)
                val id_folder_name = ViewFinder.findChildViewById(view, R.id.folder_name) as TextView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.folder_name))); return null }
                // The thumbnail, like the arrow in the list layout, is only checked for presence;
                // FolderItemBinding receives just the root, name and count views.
                ViewFinder.findChildViewById(view, R.id.folder_thumb) as ImageView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.folder_thumb))); return null }
                val id_video_count = ViewFinder.findChildViewById(view, R.id.video_count) as TextView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.video_count))); return null }
                FolderGridViewHolder(this, FolderItemBinding((view as LinearLayout), id_folder_name, id_video_count))
            } else {
                val view = LayoutInflater.from(activity).inflate(R.layout.folder_item_view, parent, false)
                (ViewFinder.findChildViewById(view, R.id.arrow) as AppCompatImageView?) ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.arrow))); return null }
                val id_folder_name = ViewFinder.findChildViewById(view, R.id.folder_name) as TextView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.folder_name))); return null }
                ViewFinder.findChildViewById(view, R.id.folder_thumb) as ImageView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.folder_thumb))); return null }
                val id_video_count = ViewFinder.findChildViewById(view, R.id.video_count) as TextView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.video_count))); return null }
                FolderListViewHolder(this, FolderItemBinding((view as LinearLayout), id_folder_name, id_video_count))
            }
        }
        1 -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_select_language_layout, parent, false)
            // The root is cast to CardView and passed twice, as both the binding root and the card
            // whose background marks the selected language.
            val materialCardView = view as CardView
            val id_flag_image_view = ViewFinder.findChildViewById(view, R.id.flag_image_view) as ImageView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.flag_image_view))); return null }
            val id_languageclick = ViewFinder.findChildViewById(view, R.id.languageClick) as ConstraintLayout? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.languageClick))); return null }
            val id_language_name_text_view = ViewFinder.findChildViewById(view, R.id.language_name_text_view) as TextView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.language_name_text_view))); return null }
            val id_selected_image_view = ViewFinder.findChildViewById(view, R.id.selected_image_view) as ImageView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.selected_image_view))); return null }
            LanguageViewHolder(this, LanguageItemBinding(materialCardView, materialCardView, id_flag_image_view, id_languageclick, id_language_name_text_view, id_selected_image_view))
        }
        2 -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.hidden_notification_row, parent, false)
            val id_app_icon = ViewFinder.findChildViewById(view, R.id.appIcon) as ImageView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.appIcon))); return null }
            val id_app_name_tv = ViewFinder.findChildViewById(view, R.id.appNameTv) as TextView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.appNameTv))); return null }
            val id_date_and_time = ViewFinder.findChildViewById(view, R.id.dateAndTime) as TextView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.dateAndTime))); return null }
            val id_notification_message = ViewFinder.findChildViewById(view, R.id.notificationMessage) as TextView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.notificationMessage))); return null }
            val id_notification_remove = ViewFinder.findChildViewById(view, R.id.notificationRemove) as TextView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.notificationRemove))); return null }
            val id_notification_title = ViewFinder.findChildViewById(view, R.id.notificationTitle) as TextView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.notificationTitle))); return null }
            NotificationViewHolder(this, RowBinding(view as MaterialCardView, id_app_icon, id_app_name_tv, id_date_and_time, id_notification_message, id_notification_remove, id_notification_title))
        }
        3 -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.photo_row, parent, false)
            // The two check views are looked up as plain Views, since only their presence and
            // reference are needed.
            val id_blank_check = ViewFinder.findChildViewById<View>(view, R.id.blankCheck) ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.blankCheck))); return null }
            val id_filled_check = ViewFinder.findChildViewById<View>(view, R.id.filledCheck) ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.filledCheck))); return null }
            val id_image_view = ViewFinder.findChildViewById(view, R.id.imageView) as ImageView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.imageView))); return null }
            // The card and parent layout are checked but not kept; the root itself, cast to
            // ConstraintLayout, becomes the binding root.
            ViewFinder.findChildViewById(view, R.id.materialCardView5) as MaterialCardView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.materialCardView5))); return null }
            ViewFinder.findChildViewById(view, R.id.parentLayout) as ConstraintLayout? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.parentLayout))); return null }
            val id_photo_size = ViewFinder.findChildViewById(view, R.id.photoSize) as TextView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.photoSize))); return null }
            val id_photo_view_layout = ViewFinder.findChildViewById(view, R.id.photoViewLayout) as ImageView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.photoViewLayout))); return null }
            val id_selection_image = ViewFinder.findChildViewById(view, R.id.selectionImage) as ImageView? ?: run { ThrowingHelper.fail<Unit>("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.selectionImage))); return null }
            val constraintLayout = view as ConstraintLayout
            PhotoViewHolder(this, RowBinding(constraintLayout, id_blank_check, id_photo_size, id_filled_check, id_photo_view_layout, id_image_view, id_selection_image))
        }
        else -> {
            // Any viewType not matched above, which here means 4, gets an ItemViewHolder inflated
            // from the parent's context.
            var from = LayoutInflater.from(parent.context)
            ItemViewHolder(this, ItemViewBinding.inflate(from, parent))
        }
    }
}

/**
 * Fills a holder according to the adapter's fixed viewType, casting both the holder and
 * getItem(position) to the types that mode creates.
 */
override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    when (viewType) {
        0 -> {
            val map: Map<String, List<*>> = LinkedHashMap()
            map.toString()
            val prefs = context as AppPreferences
            if (prefs.prefs.getBoolean("gridViewVideosFolder", false)) {
                val binding = (holder as FolderGridViewHolder).binding
                val folder = getItem(position) as VideoFolder
                val videosInFolder = map[folder.name]
                binding.folderName.text = folder.name
                // The count shows the matched list size, or 0 when the folder name has no entry; 5
                // videos gives "5 Items".
                binding.videoCount.text = "" + (videosInFolder?.size ?: 0) + " Items"
            } else {
                val binding = (holder as FolderListViewHolder).binding
                val folder = getItem(position) as VideoFolder
                val videosInFolder = map[folder.name]
                binding.folderName.text = folder.name
                binding.videoCount.text = "" + (videosInFolder?.size ?: 0) + " Items"
            }
        }
        1 -> {
            val holder = holder as LanguageViewHolder
            val context = context as LocaleSource
            val binding = holder.binding
            val item = getItem(position) as LanguageItem
            val flagImage = binding.flagImage as ImageView
            val card = binding.card as CardView
            flagImage.setImageResource(item.flagRes)
            val nameText = binding.nameText as TextView
            val name = item.name
            nameText.text = name
            // In language mode requestManager holds the current language name, so exactly the rows
            // whose name equals it are drawn as selected.
            val areEqual = (requestManager as String?) == name
            val selectedImage = binding.selectedImage as ImageView
            if (areEqual) {
                selectedImage.setImageResource(R.drawable.ic_tick)
                // 0 and 8 are View.VISIBLE and View.GONE, so unselected rows hide the tick and
                // free its space.
                selectedImage.visibility = 0
                nameText.setTextColor(context.getColor(R.color.black))
                card.setBackgroundResource(R.drawable.lang_selected_bg)
            } else {
                selectedImage.visibility = 8
                nameText.setTextColor(context.getColor(R.color.blackTOWhite))
                card.setBackgroundResource(R.drawable.lang_normal_bg)
            }
        }
        2 -> {
            val holderNotificationRowBinding = (holder as NotificationViewHolder).binding
            val item =
                getItem(position) as HiddenNotification
            val appIcon = holderNotificationRowBinding.iconView as ImageView
            val appNameTv = holderNotificationRowBinding.labelView as TextView
            val dateAndTime = holderNotificationRowBinding.dateView as TextView
            val notificationTitle = holderNotificationRowBinding.headerView as TextView
            val notificationMessage = holderNotificationRowBinding.contentView as TextView
            val time = item.time
            // item.time is taken as epoch milliseconds and shown as day-month-year, four spaces,
            // then 12-hour time with an AM/PM marker in the default locale.
            dateAndTime.text = SimpleDateFormat("dd-MM-yyyy    hh:mm a", Locale.getDefault()).format(
                Date(time)
            )
            // Both the label and the icon are looked up from the notification's package name
            // through AppUtils on each bind.
            appNameTv.text = AppUtils.getAppLabel((context as Context), item.packageName)
                .toString()
            val imageRequestManager = requestManager as ImageRequestManager
            val context = context as Context
            val packageName = item.packageName
            val appIcon2 = AppUtils.getAppIcon(context, packageName)
            imageRequestManager.load(appIcon2).into(appIcon)
            notificationTitle.text = item.title
            notificationMessage.text = item.message
        }
        3 -> {
            val holderPhotoRowLayoutBinding = (holder as PhotoViewHolder).binding
            val item =
                getItem(position) as MediaItem
            val photoViewLayout = holderPhotoRowLayoutBinding.contentView as ImageView
            val photoSize = holderPhotoRowLayoutBinding.labelView as TextView
            (requestManager as ImageRequestManager).load(item.source).centerCrop().into(photoViewLayout)
            // The size string and item.sizeText are joined with no separator added between them.
            photoSize.text = (context as LocaleSource).getString(R.string.size).toString() + item.sizeText
            val selectedImage = holderPhotoRowLayoutBinding.headerView as ImageView
            // Selection is read from the shared path list on every bind, so a photo is shown as
            // selected when its path is in that list, whatever its position.
            val selectedPhotoPaths = ToastUtils.getSelectedPaths() as ArrayList<String>
            if (selectedPhotoPaths.contains(item.path)) {
                selectedImage.setImageResource(R.drawable.filled_new_ui)
            } else {
                selectedImage.setImageResource(R.drawable.unfilled_new_ui)
            }
        }
        else -> {
            val viewHolder = holder as ItemViewHolder
            // The binding runs in a coroutine on the main dispatcher; the scope is created for
            // each call and not kept by the adapter, and the position passed is the one at bind
            // time.
            CoroutineScope(Dispatchers.Main).launch { bindMixedItem(this@MixedContentAdapter, viewHolder, position) }
        }
    }
}
}
