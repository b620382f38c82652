/*
 * Searches emoji and stickers by keyword as an Android Filter: performFiltering runs off the UI
 * thread, and publishResults hands the ranked list to the listener on the UI thread. Sticker
 * keywords come from categories queued in pendingCategories, which the next filtering pass indexes
 * into dynamicKeywords and then empties. Emoji keywords are read once from a raw JSON resource
 * into staticKeywords. Each query word is looked up in both indexes, every hit adds one to that
 * item's count, and the items are sorted by those counts.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Filter;

import info.greensoft.igplus.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EmojiSearchFilter extends Filter {
    public final Context context;
    /**
     * Set after the first load attempt, whether it succeeds or fails, so the raw resource is
     * parsed at most once per filter instance.
     */
    public boolean keywordsLoaded;
    private final EmojiFilterListener listener;
    public final KeywordIndex staticKeywords;
    public final KeywordIndex dynamicKeywords;
    /**
     * Queue of EmojiCategory objects waiting to be indexed; the next performFiltering call
     * consumes and clears it.
     */
    public final List pendingCategories;

    public EmojiSearchFilter(Context context, EmojiFilterListener emojiFilterListener) {
        this.pendingCategories = new ArrayList();
        this.context = context;
        this.listener = emojiFilterListener;
        this.staticKeywords = new KeywordIndex();
        this.dynamicKeywords = new KeywordIndex();
    }

    @Override // android.widget.Filter
    public final FilterResults performFiltering(CharSequence charSequence) {
        if (!this.pendingCategories.isEmpty()) {
            // The dynamic index is rebuilt from scratch, so it holds only the categories queued
            // since the previous filtering pass.
            this.dynamicKeywords.entries.clear();
            KeywordIndex keywordIndex = this.dynamicKeywords;
            for (EmojiCategory emojiCategory : (List<EmojiCategory>) this.pendingCategories) {
                List list = emojiCategory.stickers;
                if (list != null && !list.isEmpty()) {
                    for (QuestionSticker questionSticker : (List<QuestionSticker>) list) {
                        List keywords = questionSticker.keywords;
                        if (keywords != null && !keywords.isEmpty()) {
                            AssetItem stickerRef = new AssetItem(questionSticker);
                            for (String keyword : (List<String>) keywords) {
                                // Keywords are lower-cased here and the query is lower-cased
                                // below, so matching ignores case.
                                keywordIndex.add(keyword.toLowerCase(), stickerRef);
                            }
                        }
                    }
                }
            }
            this.pendingCategories.clear();
        }
        if (!this.keywordsLoaded) {
            KeywordIndex keywordIndex2 = this.staticKeywords;
            Resources resources = this.context.getResources();
            try {
                JSONObject jSONObject;
                try (InputStream openRawResource = resources.openRawResource(R.raw.emoji_keywords);
                     InputStreamReader inputStreamReader = new InputStreamReader(openRawResource);
                     BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
                    // Only the first line of the resource is parsed, so the whole JSON object must
                    // sit on one line.
                    jSONObject = new JSONObject(bufferedReader.readLine());
                }
                for (EmojiUtil emojiUtil : EmojiUtil.all()) {
                    // The has() check skips emoji without a keyword entry instead of letting get()
                    // throw JSONException.
                    JSONArray jSONArray = jSONObject.has(emojiUtil.key) ? (JSONArray) jSONObject.get(emojiUtil.key) : null;
                    if (jSONArray != null && jSONArray.length() > 0) {
                        AssetItem stickerRef2 = new AssetItem(emojiUtil);
                        for (int i = 0; i < jSONArray.length(); i++) {
                            String lowerCase2 = ((String) jSONArray.get(i)).toLowerCase();
                            keywordIndex2.add(lowerCase2, stickerRef2);
                        }
                    }
                }
            } catch (IOException | JSONException e) {
                // A read or parse failure is logged and leaves staticKeywords with whatever was
                // added before the error; keywordsLoaded is still set below.
                Logger.warn(EmojiSearchFilter.class, "Failed to parse emoji keywords.", e);
            }
            this.keywordsLoaded = true;
        }
        // Count how many query words match each item; the comparator ranks by these counts.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Splitting on a single space means repeated spaces produce empty words, which are looked
        // up like any other word.
        String[] split = charSequence.toString().toLowerCase().split(" ");
        for (String word : split) {
            Set lookup = this.dynamicKeywords.lookup(word);
            Iterator it3 = lookup.iterator();
            while (it3.hasNext()) {
                AssetItem assetItem = (AssetItem) it3.next();
                Integer num = (Integer) linkedHashMap.get(assetItem);
                // For the query "red heart", an item found by both words ends with count 2, and
                // one found by only one word ends with count 1.
                linkedHashMap.put(assetItem, num == null ? 1 : Integer.valueOf(num.intValue() + 1));
            }
        }
        // The static pass runs after the dynamic one, so in the LinkedHashMap's first-seen order
        // sticker hits come before emoji hits.
        for (String word : split) {
            Iterator it4 = this.staticKeywords.lookup(word).iterator();
            while (it4.hasNext()) {
                AssetItem assetItem2 = (AssetItem) it4.next();
                Integer num2 = (Integer) linkedHashMap.get(assetItem2);
                linkedHashMap.put(assetItem2, num2 == null ? 1 : Integer.valueOf(num2.intValue() + 1));
            }
        }
        ArrayList arrayList = new ArrayList(linkedHashMap.keySet());
        // Collections.sort is stable, so items the comparator treats as equal keep the map's
        // first-seen order.
        Collections.sort(arrayList, new KeywordCountComparator(this, linkedHashMap));
        FilterResults filterResults2 = new FilterResults();
        filterResults2.count = arrayList.size();
        filterResults2.values = arrayList;
        return filterResults2;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // Runs on the UI thread; the cast assumes values is the list built in performFiltering.
        this.listener.onFilterResults(charSequence.toString(), (List) filterResults.values);
    }
}
