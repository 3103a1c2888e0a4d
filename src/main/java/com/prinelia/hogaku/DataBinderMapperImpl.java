/*
 * Maps layout resource ids to the binding classes that wrap views inflated from those layouts. Two
 * tables drive it. resourceIdToLocalId turns a resource id into a local number from 1 to 24, which
 * picks a case in getDataBinder. LayoutIdHolder.layoutIds turns a view's tag string back into a
 * resource id for getLayoutId. getDataBinder builds a binding only when the root view's tag equals
 * the expected "layout/<name>_0" string, and returns null for any layout id it does not know.
 * getDataBinderMappers adds the base-adapters mapper from the data-binding library.
 */
package com.prinelia.hogaku;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prinelia.hogaku.databinding.AboutBinding;
import com.prinelia.hogaku.databinding.CheckableItemBinding;
import com.prinelia.hogaku.databinding.FeedbackBinding;
import com.prinelia.hogaku.databinding.FiftyListBinding;
import com.prinelia.hogaku.databinding.LoginBinding;
import com.prinelia.hogaku.databinding.LyricItemBinding;
import com.prinelia.hogaku.databinding.MainActivityBindingImpl;
import com.prinelia.hogaku.databinding.MainDrawerBinding;
import com.prinelia.hogaku.databinding.PayBinding;
import com.prinelia.hogaku.databinding.PlayerBinding;
import com.prinelia.hogaku.databinding.SearchBinding;
import com.prinelia.hogaku.databinding.ShareDialogBindingImpl;
import com.prinelia.hogaku.databinding.SongCardBinding;
import com.prinelia.hogaku.databinding.SongDetailBinding;
import com.prinelia.hogaku.databinding.SongInfoBindingImpl;
import com.prinelia.hogaku.databinding.SongItemBindingImpl;
import com.prinelia.hogaku.databinding.SongListBindingImpl;
import com.prinelia.hogaku.databinding.SongMetaBindingImpl;
import com.prinelia.hogaku.databinding.SongTypeBinding;
import com.prinelia.hogaku.databinding.SongsBinding;
import com.prinelia.hogaku.databinding.TagItemBinding;
import com.prinelia.hogaku.databinding.WebViewBinding;
import com.prinelia.hogaku.databinding.WordItemBinding;
import com.prinelia.hogaku.databinding.WordListBinding;
import com.cydanex.lib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not handled here". Each constant must be unique and must match one case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYBEG = 1; /* layout/activity_beg */
  private static final int LAYOUT_ACTIVITYDOWNLOADED = 2; /* layout/activity_downloaded */
  private static final int LAYOUT_ACTIVITYDRAWER = 3; /* layout/activity_drawer */
  private static final int LAYOUT_ACTIVITYFIFTY = 4; /* layout/activity_fifty */
  private static final int LAYOUT_ACTIVITYMAIN = 5; /* layout/activity_main */
  private static final int LAYOUT_ACTIVITYPLAY = 6; /* layout/activity_play */
  private static final int LAYOUT_ACTIVITYSEARCH = 7; /* layout/activity_search */
  private static final int LAYOUT_ACTIVITYSONGS = 8; /* layout/activity_songs */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 9; /* layout/activity_web_view */
  private static final int LAYOUT_DIALOGFEEDBACK = 10; /* layout/dialog_feedback */
  private static final int LAYOUT_DIALOGREWARD = 11; /* layout/dialog_reward */
  private static final int LAYOUT_FRAGMENTLISTEN = 12; /* layout/fragment_listen */
  private static final int LAYOUT_FRAGMENTME = 13; /* layout/fragment_me */
  private static final int LAYOUT_HOLDERSONG = 14; /* layout/holder_song */
  private static final int LAYOUT_ITEMKANA = 15; /* layout/item_kana */
  private static final int LAYOUT_ITEMKANACARD = 16; /* layout/item_kana_card */
  private static final int LAYOUT_ITEMLYRIC = 17; /* layout/item_lyric */
  private static final int LAYOUT_ITEMLYRICS = 18; /* layout/item_lyrics */
  private static final int LAYOUT_ITEMSONG = 19; /* layout/item_song */
  private static final int LAYOUT_ITEMSONG2 = 20; /* layout/item_song2 */
  private static final int LAYOUT_ITEMSONGDOWN = 21; /* layout/item_song_down */
  private static final int LAYOUT_ITEMTAG = 22; /* layout/item_tag */
  private static final int LAYOUT_ITEMWORD = 23; /* layout/item_word */
  /**
   * 24 is both the highest local id and the number of layouts handled; both maps are sized to it.
   */
  private static final int LAYOUT_NAVHEADERDRAWER = 24; /* layout/nav_header_drawer */

  /**
   * Filled once in the static block below. The initial capacity of 24 equals the number of
   * entries, so the array never has to grow.
   */
  private static final SparseIntArray resourceIdToLocalId = new SparseIntArray(24);

  static {
    // Each layout put here also needs a case in getDataBinder and a tag entry in LayoutIdHolder.
    // Without the case a tagged view gets null, and without the tag entry getLayoutId returns 0
    // for that tag.
    resourceIdToLocalId.put(R.layout.activity_beg, LAYOUT_ACTIVITYBEG);
    resourceIdToLocalId.put(R.layout.activity_downloaded, LAYOUT_ACTIVITYDOWNLOADED);
    resourceIdToLocalId.put(R.layout.activity_drawer, LAYOUT_ACTIVITYDRAWER);
    resourceIdToLocalId.put(R.layout.activity_fifty, LAYOUT_ACTIVITYFIFTY);
    resourceIdToLocalId.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    resourceIdToLocalId.put(R.layout.activity_play, LAYOUT_ACTIVITYPLAY);
    resourceIdToLocalId.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    resourceIdToLocalId.put(R.layout.activity_songs, LAYOUT_ACTIVITYSONGS);
    resourceIdToLocalId.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    resourceIdToLocalId.put(R.layout.dialog_feedback, LAYOUT_DIALOGFEEDBACK);
    resourceIdToLocalId.put(R.layout.dialog_reward, LAYOUT_DIALOGREWARD);
    resourceIdToLocalId.put(R.layout.fragment_listen, LAYOUT_FRAGMENTLISTEN);
    resourceIdToLocalId.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    resourceIdToLocalId.put(R.layout.holder_song, LAYOUT_HOLDERSONG);
    resourceIdToLocalId.put(R.layout.item_kana, LAYOUT_ITEMKANA);
    resourceIdToLocalId.put(R.layout.item_kana_card, LAYOUT_ITEMKANACARD);
    resourceIdToLocalId.put(R.layout.item_lyric, LAYOUT_ITEMLYRIC);
    resourceIdToLocalId.put(R.layout.item_lyrics, LAYOUT_ITEMLYRICS);
    resourceIdToLocalId.put(R.layout.item_song, LAYOUT_ITEMSONG);
    resourceIdToLocalId.put(R.layout.item_song2, LAYOUT_ITEMSONG2);
    resourceIdToLocalId.put(R.layout.item_song_down, LAYOUT_ITEMSONGDOWN);
    resourceIdToLocalId.put(R.layout.item_tag, LAYOUT_ITEMTAG);
    resourceIdToLocalId.put(R.layout.item_word, LAYOUT_ITEMWORD);
    resourceIdToLocalId.put(R.layout.nav_header_drawer, LAYOUT_NAVHEADERDRAWER);
  }

  /**
   * Takes the root view of an inflated layout and its resource id. It returns the matching
   * binding, or null if the layout is not one of the 24. It throws if the view's tag is null or
   * does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // get returns 0 for a layout id that was never put, for example a resource from another
    // module, and that case skips straight to return null.
    int localizedLayoutId = resourceIdToLocalId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag on a known layout is treated as a hard error, not as an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact string and throws on a mismatch. A view whose
      // tag does not belong to the layout id therefore fails loudly instead of being wrapped in
      // another layout's binding class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBEG: {
          // For example, a view from activity_beg carries the tag "layout/activity_beg_0" and gets
          // a ShareDialogBindingImpl. As here and in several cases below, the binding class name
          // does not follow the layout name.
          if("layout/activity_beg_0".equals(tag)) {
            return new ShareDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_beg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADED: {
          if("layout/activity_downloaded_0".equals(tag)) {
            return new SongListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_downloaded is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAWER: {
          if("layout/activity_drawer_0".equals(tag)) {
            return new MainDrawerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIFTY: {
          if("layout/activity_fifty_0".equals(tag)) {
            return new FiftyListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fifty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new MainActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAY: {
          if("layout/activity_play_0".equals(tag)) {
            // activity_play, the layout PlayActivity inflates, is bound through PlayerBinding.
            return new PlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if("layout/activity_search_0".equals(tag)) {
            return new SearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSONGS: {
          if("layout/activity_songs_0".equals(tag)) {
            return new SongsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_songs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_web_view_0".equals(tag)) {
            return new WebViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFEEDBACK: {
          if("layout/dialog_feedback_0".equals(tag)) {
            return new FeedbackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREWARD: {
          if("layout/dialog_reward_0".equals(tag)) {
            return new PayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTEN: {
          if("layout/fragment_listen_0".equals(tag)) {
            return new SongTypeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_listen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if("layout/fragment_me_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERSONG: {
          if("layout/holder_song_0".equals(tag)) {
            return new SongItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKANA: {
          if("layout/item_kana_0".equals(tag)) {
            return new SongInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_kana is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKANACARD: {
          if("layout/item_kana_card_0".equals(tag)) {
            return new SongMetaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_kana_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLYRIC: {
          if("layout/item_lyric_0".equals(tag)) {
            return new LyricItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_lyric is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLYRICS: {
          if("layout/item_lyrics_0".equals(tag)) {
            return new WordListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_lyrics is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONG: {
          if("layout/item_song_0".equals(tag)) {
            return new SongDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONG2: {
          if("layout/item_song2_0".equals(tag)) {
            return new SongCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_song2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONGDOWN: {
          if("layout/item_song_down_0".equals(tag)) {
            return new CheckableItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_song_down is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAG: {
          if("layout/item_tag_0".equals(tag)) {
            return new TagItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORD: {
          if("layout/item_word_0".equals(tag)) {
            return new WordItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_word is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADERDRAWER: {
          if("layout/nav_header_drawer_0".equals(tag)) {
            return new AboutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for nav_header_drawer is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids missing from resourceIdToLocalId and for any local id with no case.
    return null;
  }

  /**
   * Multi-view variant: it reads the tag from views[0] only.
   */
  @Override
  public ViewDataBinding getDataBinderForViews(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array has no first view to read a tag from.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as getDataBinder, but this switch has no cases. A known layout with a tagged
    // first view still returns null, and only a missing tag on views[0] throws.
    int localizedLayoutId = resourceIdToLocalId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view's tag string to its layout resource id, with 0 meaning unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers need only one check.
    if (tag == null) {
      return 0;
    }
    // The keys are the same strings getDataBinder checks, for example "layout/item_tag_0" gives
    // R.layout.item_tag.
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    // A missing key gives null, and unboxing that null would throw, so it is mapped to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding the base-adapters mapper.
   */
  @Override
  public List<DataBinderMapper> getDataBinderMappers() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so the JVM builds the tag map only when getLayoutId first touches
   * LayoutIdHolder.
   */
  private static class LayoutIdHolder {
    /**
     * Must hold the same 24 tag strings the switch in getDataBinder compares against; a tag
     * missing here makes getLayoutId return 0.
     */
    final static HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(24);
    static {
      layoutIds.put("layout/activity_beg_0", R.layout.activity_beg);
      layoutIds.put("layout/activity_downloaded_0", R.layout.activity_downloaded);
      layoutIds.put("layout/activity_drawer_0", R.layout.activity_drawer);
      layoutIds.put("layout/activity_fifty_0", R.layout.activity_fifty);
      layoutIds.put("layout/activity_main_0", R.layout.activity_main);
      layoutIds.put("layout/activity_play_0", R.layout.activity_play);
      layoutIds.put("layout/activity_search_0", R.layout.activity_search);
      layoutIds.put("layout/activity_songs_0", R.layout.activity_songs);
      layoutIds.put("layout/activity_web_view_0", R.layout.activity_web_view);
      layoutIds.put("layout/dialog_feedback_0", R.layout.dialog_feedback);
      layoutIds.put("layout/dialog_reward_0", R.layout.dialog_reward);
      layoutIds.put("layout/fragment_listen_0", R.layout.fragment_listen);
      layoutIds.put("layout/fragment_me_0", R.layout.fragment_me);
      layoutIds.put("layout/holder_song_0", R.layout.holder_song);
      layoutIds.put("layout/item_kana_0", R.layout.item_kana);
      layoutIds.put("layout/item_kana_card_0", R.layout.item_kana_card);
      layoutIds.put("layout/item_lyric_0", R.layout.item_lyric);
      layoutIds.put("layout/item_lyrics_0", R.layout.item_lyrics);
      layoutIds.put("layout/item_song_0", R.layout.item_song);
      layoutIds.put("layout/item_song2_0", R.layout.item_song2);
      layoutIds.put("layout/item_song_down_0", R.layout.item_song_down);
      layoutIds.put("layout/item_tag_0", R.layout.item_tag);
      layoutIds.put("layout/item_word_0", R.layout.item_word);
      layoutIds.put("layout/nav_header_drawer_0", R.layout.nav_header_drawer);
    }
  }
}
