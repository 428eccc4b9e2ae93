/*
 * Lists large videos for bulk deletion in the same way as the photo screen, but keeps the
 * selection in the two lists returned by zg1.b() (items) and zg1.c() (paths). onCreate subscribes
 * to ActivityUtils.mediaChangedEvent, resets the static lists and
 * MediaLoaderActivity.pendingMediaItems, wires the buttons and starts LargeVideosLoadJob.
 * updateDeleteButton derives the delete bar, the select-all box and the label from those lists.
 * Pressing back first clears any selection before it finishes the screen.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import ae.OnMediaItemClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.google.android.gms.internal.ads.zg1;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.torteren.junk.cleaner.appszone.MyBaseApp;
import com.torteren.junk.cleaner.appszone.R;

import dh.DeleteDialogs;

import eg.AdLoader;

import fe.LargeVideosLoadJob;
import fe.VideoListType;

import gb.KotlinChecks;

import id.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import l3.ObserverAdapter;

import lf.CollectionUtils;

import td.LargeVideosBinding;

import vf.CoroutineBuilders;

import x0.DeleteCallback;
import x0.MediaChangeCallback;

import xe.ActivityUtils;

public final class LargeVideosActivity extends BaseActivity implements OnMediaItemClickListener, View.OnClickListener {
  public MediaAdapter videoAdapter;
  public AdLoader mediaViewModel;
  
  public LargeVideosBinding binding;
  
  /**
   * Static and shared across instances; onCreate replaces each with a new empty list, and
   * handleBackPressed resets them when it clears a selection.
   */
  public static List selectedVideos;
  public static List selectedVideoIds;
  
  public LargeVideosActivity() {
    super(7);
  }

  @Override
  public final void handleBackPressed() {
    // When any path is selected, back resets the static lists, clears both zg1 lists, redraws the
    // adapter and refreshes the delete bar. Only a back press with nothing selected finishes the
    // screen.
    if (zg1.c().size() > 0) {
      selectedVideos = new ArrayList();
      selectedVideoIds = new ArrayList();
      zg1.b().clear();
      zg1.c().clear();
      // Redraws every row after the selection lists have been emptied.
      getVideoAdapter().observable.notifyChanged();
      updateDeleteButton(true);
    } else 
      finish();
  }

  public final LargeVideosBinding getBinding() {
    LargeVideosBinding currentBinding = binding;
    if (currentBinding == null) {
      KotlinChecks.throwUninitializedPropertyAccess("binding");
      throw null;
    }
    return currentBinding;
  }

  public final MediaAdapter getVideoAdapter() {
    MediaAdapter adapter = videoAdapter;
    if (adapter == null) {
      KotlinChecks.throwUninitializedPropertyAccess("videoAdapter");
      throw null;
    }
    return adapter;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    screenName = "video_clean_Activity";
    tag = "VideoCleanActivity";
    super.onCreate(savedInstanceState);
    
    setContentView(this.getBinding().getRoot());
    e0_2 mediaChangedEvent = ActivityUtils.mediaChangedEvent;
    
    MediaChangeCallback callback =
        new MediaChangeCallback(11, this);
    
    // MediaChangeCallback is wrapped in an ObserverAdapter and registered on the shared event,
    // with this activity as the first argument.
    mediaChangedEvent.d(this, new ObserverAdapter(7, callback));
    selectedVideoIds = new ArrayList();
    selectedVideos = new ArrayList();
    
    uj helper = MediaLoaderActivity.adHelper;
    
    // pendingMediaItems starts empty here; onItemClick later indexes into it, so it has to hold
    // the loaded videos before a row can be opened.
    MediaLoaderActivity.pendingMediaItems = new ArrayList();
    selectedVideos = new ArrayList();
    selectedVideoIds = new ArrayList();
    
    LargeVideosBinding binding = this.getBinding();
    binding.deleteCard.setOnClickListener(this);
    binding.backButton.setOnClickListener(this);
    binding.selectAllCheckBox.setOnClickListener(this);
    // Uses the lists as they stand to set the delete bar's visibility and label, without touching
    // the select-all box.
    updateDeleteButton(false);
    CoroutineBuilders.launch(c_2.z(this), null, 0, new LargeVideosLoadJob(this, null), 3);
  }

  /**
   * true replaces the selection with every item in the adapter's current list and their paths;
   * false empties both lists. Each branch redraws all rows only for a non-empty list, then
   * updateDeleteButton(true) resyncs the box and label.
   */
  public final void selectAll(boolean selectAll) {
    if (selectAll) {
      getBinding().selectAllCheckBox.setText(getString(R.string.unselect_all));
      getBinding().selectAllCheckBox.setChecked(true);
      zg1.b().clear();
      zg1.c().clear();
      List currentList = getVideoAdapter().getCurrentList();
      
      KotlinChecks.checkNotNullExpressionValue("getCurrentList(...)", currentList);
      
      List videosToSelect;

      // Deep copy through Gson; falls back to a shallow copy.
      try {
        // The JSON round trip gives the selection its own objects, and the catch also covers
        // OutOfMemoryError and StackOverflowError.
        Gson gson = new Gson();
        String json = gson.toJson(currentList);
        
        Type type = (new VideoListType()).getType();
        
        Object parsed = gson.fromJson(json, type);
        
        KotlinChecks.checkNotNullExpressionValue("fromJson(...)", parsed);
        videosToSelect = (List) parsed;
      } catch (Exception | OutOfMemoryError | StackOverflowError e) {
        videosToSelect = new ArrayList((Collection) currentList);
      } 
      
      zg1.b().addAll((Collection) videosToSelect);
      
      List ids = zg1.c();
      
      Iterable iterableVideos = (Iterable) videosToSelect;
      
      // The starting capacity comes from CollectionUtils.collectionSizeOrDefault. One path is
      // added per item, in order, so 6 videos yield 6 ids.
      List idList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterableVideos));
      
      for (Object element : iterableVideos) idList.add(((VideoItem) element).path);
      
      ids.addAll(idList);
      
      if (getVideoAdapter().getCurrentList().size() > 0)
        getVideoAdapter().notifyItemRangeChanged(0, getVideoAdapter().getItemCount());
    } else {
      getBinding().selectAllCheckBox.setChecked(false);
      getBinding().selectAllCheckBox.setText(getString(R.string.select_all));
      zg1.b().clear();
      zg1.c().clear();
      
      if (getVideoAdapter().getCurrentList().size() > 0)
        getVideoAdapter().notifyItemRangeChanged(0, getVideoAdapter().getItemCount());
    } 
    
    updateDeleteButton(true);
  }

  public final void updateDeleteButton(boolean selectedItem) {
    // The path count drives visibility and the select-all box. When it equals the adapter list
    // size, the box reads unselect-all, which includes the 0 of 0 case of an empty list.
    int selectedCount = zg1.c().size();
    
    if (selectedCount <= 0) {
      ConstraintLayout cardLayout = this.getBinding().deleteCard;
      
      KotlinChecks.checkNotNullExpressionValue("deleteCard", cardLayout);
      
      ActivityUtils.hideView(cardLayout);
    } else {
      ConstraintLayout cardLayout = this.getBinding().deleteCard;
      
      KotlinChecks.checkNotNullExpressionValue("deleteCard", cardLayout);
      
      ActivityUtils.showView(cardLayout);
    } 
    
    if (selectedItem) {
      if (selectedCount == this.getVideoAdapter().getCurrentList().size()) {
        this.getBinding().selectAllCheckBox.setText(this.getString(R.string.unselect_all));
        
        this.getBinding().selectAllCheckBox.setChecked(true);
      } else {
        this.getBinding().selectAllCheckBox.setText(this.getString(R.string.select_all));
        
        this.getBinding().selectAllCheckBox.setChecked(false);
      } 
    }
    
    // The label shows the item count and the summed sizes. For example, three videos of
    // 100,000,000 bytes each give a totalSize of 300,000,000, shown after "(3)" with a space on
    // either side. If formatting throws, the size part is just two spaces.
    long totalSize = 0L;
    
    for (VideoItem item : (List<VideoItem>) zg1.b()) {
      totalSize += item.size;
    }
    
    LargeVideosBinding hi = this.getBinding();
    StringBuilder builder = new StringBuilder();
    
    builder.append(this.getString(R.string.delete))
      .append("(")
      .append(zg1.b().size())
      .append(")");
    
    Activity activity = this.getActivityContext();
    String x3 = "";
    
    try {
      String x1 = Formatter.formatFileSize((Context) activity, totalSize);
      
      KotlinChecks.checkNotNullExpressionValue("formatFileSize(...)", x1);
      x3 = AnalyticsEvents.replace(x1, ",", ".");
    } catch (Exception e) {
      ;
    } 
    
    String hi2 = (new StringBuilder()).append(' ').append(x3).append(' ').toString();
    
    builder.append(hi2);
    KotlinChecks.checkNotNullExpressionValue("StringBuilder().apply(builderAction).toString()", builder.toString());
    hi.deleteLabel.setText(builder.toString());
  }

  
  @Override
  public final void onItemClick(int position, boolean isSelected) {
    // When isSelected is true, the player opens with the id of the item at this position in
    // pendingMediaItems; get throws IndexOutOfBoundsException if the position is past its end.
    // Otherwise only the delete bar is refreshed.
    if (isSelected) {
      Intent intent = (new Intent((Context) this.getActivityContext(),
                                          (Class) ExoPlayerActivity.class));
      
      uj helper = MediaLoaderActivity.adHelper;
      
      intent.putExtra("videoId", ((VideoItem) MediaLoaderActivity.pendingMediaItems.get(position)).id);
      this.startActivity(intent);
    } else 
      updateDeleteButton(true);
    
  }

  public void onClick(View view) {
    LargeVideosBinding binding = this.getBinding();
    if (view != null) {


      int id = view.getId();
      // The delete click is logged as Tools_video_clean_del_btn_click before the dialog opens. A
      // missing app context leaves c_2.p unset and the resulting throw is caught, so the dialog
      // still appears.
      if (id == binding.deleteCard.getId()) {
        
        
        this.getActivityContext();
        
        try {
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
            String str = AnalyticsEvents.trim("Tools_video_clean_del_btn_click").toString();
            
            firebaseAnalytics.a(new Bundle(), str);
          } else {
            KotlinChecks.throwUninitializedPropertyAccess("firebaseAnalytics");
            
            throw null;
          } 
        } catch (Exception e) {
          ;
        } 
        
        Activity         activityContext = this;
        int              selectedCount = zg1.c().size();
        
        DeleteCallback deleteCallback =
            new DeleteCallback(10, this);
        
        // The dialog gets the count of selected paths and the value 1, where the photo screen
        // passes 0.
        DeleteDialogs.showDeleteDialog(activityContext, selectedCount, 1, deleteCallback);
      } else if (id == binding.backButton.getId()) {
        this.navigateBack();
      } else if (id == binding.selectAllCheckBox.getId()) {
        // The box's text, not its checked state, picks the action, and the check is then set
        // explicitly to match.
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
