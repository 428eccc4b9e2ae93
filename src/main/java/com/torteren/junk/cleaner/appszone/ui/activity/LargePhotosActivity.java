/*
 * Lists large photos for bulk deletion. onCreate sets up the view, subscribes to
 * ActivityUtils.mediaChangedEvent, resets the static selection lists and starts LargePhotosLoadJob
 * to fill the adapter. The selection lives in SelectionStore as two lists: the selected items and
 * their paths. selectAll rewrites both lists, while item clicks and the select-all box lead to
 * updateDeleteButton. updateDeleteButton shows the delete bar, keeps the select-all box in step
 * and builds a label with the count and total size. Pressing the delete bar opens a confirmation
 * dialog sized by the number of selected paths.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import ae.OnMediaItemClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.e0_2;

import bd.MediaAdapter;

import be.VideoItem;

import cg.AnalyticsEvents;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.ads.uj;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.torteren.junk.cleaner.appszone.MyBaseApp;
import com.torteren.junk.cleaner.appszone.R;

import dh.DeleteDialogs;

import eg.AdLoader;

import fe.LargePhotosLoadJob;
import fe.PhotoListType;

import gb.KotlinChecks;

import id.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import l3.ObserverAdapter;

import lf.CollectionUtils;

import oc.SelectionStore;

import td.LargePhotosBinding;

import vf.CoroutineBuilders;

import x0.DeleteCallback;
import x0.MediaChangeCallback;

import xe.ActivityUtils;

public final class LargePhotosActivity extends BaseActivity implements OnMediaItemClickListener, View.OnClickListener {

  public MediaAdapter photoAdapter;
  /**
   * While true, back shows a please-wait toast instead of finishing the activity.
   */
  public boolean isDeleting = false;
  public AdLoader mediaViewModel;
  
  public LargePhotosBinding binding;

  /**
   * Static, so shared across instances; onCreate and setupViews each replace them with new empty
   * lists.
   */
  public static List selectedPhotos;
  public static List selectedPhotoIds;
  
  public LargePhotosActivity() {
    super(6);
  }

  @Override
  public final void handleBackPressed() {
    if (this.isDeleting) {
      Activity activity = this.getActivityContext();
      String   message = this.getString(R.string.deletion_in_progress_please_wait);
      
      ActivityUtils.showToast(activity, message);
    } else {
      this.finish();
    }
  }

  public final LargePhotosBinding getBinding() {
    LargePhotosBinding currentBinding = binding;
    if (currentBinding == null) {
      KotlinChecks.throwUninitializedPropertyAccess("binding");
      throw null;
    }
    return currentBinding;
  }

  public final MediaAdapter getPhotoAdapter() {
    MediaAdapter adapter = photoAdapter;
    if (adapter == null) {
      KotlinChecks.throwUninitializedPropertyAccess("photoAdapter");
      throw null;
    }
    return adapter;
  }

  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    screenName = "photos_list_activity";
    tag = "PhotoCleanActivity";
    super.onCreate(savedInstanceState);
    
    setContentView(this.getBinding().getRoot());
    e0_2 mediaChangedEvent = ActivityUtils.mediaChangedEvent;
    MediaChangeCallback callback =
        new MediaChangeCallback(10, this);
    
    // MediaChangeCallback is wrapped in an ObserverAdapter and registered on the shared
    // mediaChangedEvent, with this activity as the first argument.
    mediaChangedEvent.d(this, new ObserverAdapter(6, callback));
    // uiMode & 48 keeps the night-mode bits, since 48 is Configuration.UI_MODE_NIGHT_MASK. Night
    // mode picks R.color.mainDark for the status bar and day mode picks R.color.blue.
    ActivityUtils.setStatusBarColor(this,
                             ((this.getActivityContext().getResources().getConfiguration().uiMode & 48)
                                      == Configuration.UI_MODE_NIGHT_YES ? 1 : 0) != 0 ? R.color.mainDark
                                                                         : R.color.blue);
    
    selectedPhotoIds = new ArrayList();
    selectedPhotos = new ArrayList();
    
    setupViews();
    CoroutineBuilders.launch(c_2.z(this), null, 0, new LargePhotosLoadJob(this, null), 3);
  }

  public final void setupViews() {
    uj helper = MediaLoaderActivity.adHelper;
    
    // Resets MediaLoaderActivity.mediaItems and both static selection lists. SelectionStore is
    // left untouched, so updateDeleteButton(false) below reflects whatever it still holds.
    MediaLoaderActivity.mediaItems = new ArrayList();
    selectedPhotos = new ArrayList();
    selectedPhotoIds = new ArrayList();
    
    this.getBinding().deleteCard.setOnClickListener(this);
    
    getBinding().selectAllCheckBox.setOnClickListener(this);
    
    getBinding().backButton.setOnClickListener(this);
    
    getBinding().selectAllCheckBox.setOnClickListener(this);
    updateDeleteButton(false);
  }

  /**
   * selectAll(true) replaces the selection with every item in the adapter's current list, and
   * false empties it. Both branches redraw all rows only when the list is non-empty, then call
   * updateDeleteButton(true) so the box and label match the new count.
   */
  public final void selectAll(boolean selectAll) {
    if (selectAll) {
      getBinding().selectAllCheckBox.setText(getString(R.string.unselect_all));
      getBinding().selectAllCheckBox.setChecked(true);
      // Clearing first keeps the lists free of duplicates, because addAll below appends to
      // whatever is already there.
      SelectionStore.getSelectedItems().clear();
      SelectionStore.getSelectedIds().clear();
      List currentList = getPhotoAdapter().getCurrentList();
      
      KotlinChecks.checkNotNullExpressionValue("getCurrentList(...)", currentList);
      
      List allPhotos;

      // Deep copy through Gson; falls back to a shallow copy.
      try {
        // Fresh objects from the JSON round trip keep SelectionStore's items apart from the
        // adapter's. The catch also covers OutOfMemoryError and StackOverflowError.
        Gson gson = new Gson();
        String json = gson.toJson(currentList);
        
        Type type = (new PhotoListType()).getType();
        
        Object parsed = gson.fromJson(json, type);
        
        KotlinChecks.checkNotNullExpressionValue("fromJson(...)", parsed);
        allPhotos = (List) parsed;
      } catch (Exception | OutOfMemoryError | StackOverflowError e) {
        allPhotos = new ArrayList((Collection) currentList);
      } 
      
      SelectionStore.getSelectedItems().addAll((Collection) allPhotos);
      
      List photos = SelectionStore.getSelectedIds();
      
      Iterable iterableList = (Iterable) allPhotos;
      
      // One path is added per item, in list order, so 5 items give 5 ids and the later count check
      // against the adapter list matches.
      List idsList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterableList));
      
      for (Object element : iterableList) idsList.add(((VideoItem) element).path);
      
      photos.addAll(idsList);
      if (getPhotoAdapter().getCurrentList().size() > 0)
        getPhotoAdapter().notifyItemRangeChanged(0, getPhotoAdapter().getItemCount());
    } else {
      getBinding().selectAllCheckBox.setChecked(false);
      getBinding().selectAllCheckBox.setText(getString(R.string.select_all));
      SelectionStore.getSelectedItems().clear();
      SelectionStore.getSelectedIds().clear();
      
      if (getPhotoAdapter().getCurrentList().size() > 0)
        getPhotoAdapter().notifyItemRangeChanged(0, getPhotoAdapter().getItemCount());
    }
    
    updateDeleteButton(true);
  }

  /**
   * Shows the delete bar once at least one id is selected. With selectedItem true it also syncs
   * the select-all box. The box reads unselect-all only when the id count equals the adapter list
   * size, as with 4 of 4, and select-all for 3 of 4. An empty list with nothing selected (0 of 0)
   * also counts as all selected.
   */
  public final void updateDeleteButton(boolean selectedItem) {
    int selectedCount = SelectionStore.getSelectedIds().size();
    
    if (selectedCount <= 0) {
      ConstraintLayout deleteCard = this.getBinding().deleteCard;
      KotlinChecks.checkNotNullExpressionValue("deleteCard", deleteCard);
      
      ActivityUtils.hideView(deleteCard);
    } else {
      ConstraintLayout cardLayout = this.getBinding().deleteCard;
      
      KotlinChecks.checkNotNullExpressionValue("deleteCard", cardLayout);
      
      ActivityUtils.showView(cardLayout);
    }
    
    if (selectedItem) {
      if (selectedCount == this.getPhotoAdapter().getCurrentList().size()) {
        this.getBinding().selectAllCheckBox.setText(this.getString(R.string.unselect_all));
        
        this.getBinding().selectAllCheckBox.setChecked(true);
      } else {
        this.getBinding().selectAllCheckBox.setText(this.getString(R.string.select_all));
        
        this.getBinding().selectAllCheckBox.setChecked(false);
      }
    }
    
    // The size total comes from the selected items, while the visibility above uses the id count,
    // and selectAll keeps the two in step. Example: items of 2,000,000 and 500,000 bytes give a
    // totalSize of 2,500,000, formatted by Formatter.formatFileSize and placed after "(2)" with a
    // space on each side.
    long totalSize = 0L;
    
    for (VideoItem item : (List<VideoItem>) SelectionStore.getSelectedItems()) {
      totalSize += item.size;
    }
    
    LargePhotosBinding photosBinding = this.getBinding();
    StringBuilder builder = new StringBuilder();
    
    builder.append(this.getString(R.string.delete))
      .append("(")
      .append(SelectionStore.getSelectedItems().size())
      .append(")");
    
    Activity activity = this.getActivityContext();
    String formattedSize = "";
    
    // If formatting throws, the size stays empty and the label ends in two spaces.
    try {
      String rawSize = Formatter.formatFileSize((Context) activity, totalSize);
      
      KotlinChecks.checkNotNullExpressionValue("formatFileSize(...)", rawSize);
      formattedSize = AnalyticsEvents.replace(rawSize, ",", ".");
    } catch (Exception e) {
      ;
    } 
    
    String hi = (new StringBuilder()).append(' ').append(formattedSize).append(' ').toString();
    
    builder.append(hi);
    KotlinChecks.checkNotNullExpressionValue("StringBuilder().apply(builderAction).toString()", builder.toString());
    photosBinding.deleteLabel.setText(builder.toString());
  }

  
  @Override
  public final void onItemClick(int position, boolean isSelected) {
    // When isSelected is false, the click is logged as Photo_item_selected and only the delete bar
    // is refreshed. When true, PhotoViewerActivity opens with the clicked index in the "pos"
    // extra.
    if (!isSelected) {
      getActivityContext();
      
      try {
        // With no app context, c_2.p stays unset and the throw below is caught, which skips the
        // event but still refreshes the delete bar.
        if (c_2.p == null) {
          Context context = MyBaseApp.appContext;
          
          if (context != null) {
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
            
            KotlinChecks.checkNotNullExpressionValue("getInstance(...)", instance);
            c_2.p = instance;
          }
        }
        
        FirebaseAnalytics firebaseAnalytics = c_2.p;
        
        if (firebaseAnalytics != null) {
          String str = AnalyticsEvents.trim("Photo_item_selected").toString();
          
          firebaseAnalytics.a(new Bundle(), str);
        } else {
          KotlinChecks.throwUninitializedPropertyAccess("firebaseAnalytics");
          
          throw null;
        } 
      } catch (Exception e) {
        ;
      } 
      
      this.updateDeleteButton(true);
    } else {
      Intent intent = (new Intent((Context) this.getActivityContext(),
                                          (Class) PhotoViewerActivity.class))
        .putExtra("pos", position);
      
      startActivity(intent);
    } 
  }

  
  @Override
  public void onClick(View view) {
    if (view != null) {
      
      int viewId = view.getId();
      
      if (viewId == this.getBinding().deleteCard.getId()) {
        Activity activity = this;
        int      selectedCount = SelectionStore.getSelectedIds().size();
        
        DeleteCallback callback = new DeleteCallback(9, this);
        
        // The dialog receives the number of selected paths and the value 0, where
        // LargeVideosActivity passes 1.
        DeleteDialogs.showDeleteDialog(activity, selectedCount, 0, callback);
      } else if (viewId == this.getBinding().backButton.getId()) {
        this.navigateBack();
      } else if (viewId == this.getBinding().selectAllCheckBox.getId()) {
        // The box's text, kept in step by selectAll and updateDeleteButton, picks the action
        // rather than its checked state, and the check is then set explicitly to match.
        if (this.getBinding().selectAllCheckBox.getText().equals(this.getString(R.string.unselect_all))) {
          this.getBinding().selectAllCheckBox.setChecked(false);
          
          this.selectAll(false);
        } else {
          this.getBinding().selectAllCheckBox.setChecked(true);
          
          this.selectAll(true);
        }
      }
    } 
  }

}
