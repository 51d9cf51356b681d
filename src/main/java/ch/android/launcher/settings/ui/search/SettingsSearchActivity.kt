package ch.android.launcher.settings.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.launcher.listeners.LauncherClickListener
import app.settings.search.SearchEntryLongClickListener
import ch.android.launcher.settings.ui.SettingsBaseActivity
import com.android.launcher3.R
import org.xmlpull.v1.XmlPullParser

/**
 * The settings search screen, the launcher's settings entry (its ACTION_APPLICATION_PREFERENCES activity): every
 * setting of the settings pages, narrowed to the typed text. A result opens its page at that setting
 * (LauncherClickListener); a setting whose preference class keeps a `sliceProvider` shows its own control instead, and a
 * long press shows its full title (SearchEntryLongClickListener).
 */
class SettingsSearchActivity : SettingsBaseActivity() {

    /** A setting: the entry that opens its page, and its own control if it has one. */
    class Result(val entry: SearchResultsAdapter.SearchEntry, val item: SearchResultsAdapter.SearchItem?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = SettingsSearchAdapter(PAGES.flatMap { (title, xml, hasPreview) ->
            index(SearchResultsAdapter.Preview(getString(title), xml, hasPreview))
        })
        val field = EditText(this).apply {
            setHint(R.string.search_settings)
            isSingleLine = true
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) = adapter.filter(s.toString())
            })
        }
        val list = RecyclerView(this).apply {
            id = R.id.list
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(field)
            addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })
    }

    /** The settings of one page: each element of its preference XML with a key and a title. */
    private fun index(page: SearchResultsAdapter.Preview): List<Result> {
        val results = ArrayList<Result>()
        resources.getXml(page.contentResId).use { parser ->
            val attrs = Xml.asAttributeSet(parser)
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                val a = obtainStyledAttributes(attrs, intArrayOf(android.R.attr.title, android.R.attr.key))
                val title = a.getString(0)
                val key = a.getString(1)
                a.recycle()
                if (title != null && key != null) {
                    results += Result(SearchResultsAdapter.SearchEntry(title, key, page), slice(parser.name, attrs))
                }
            }
        }
        return results
    }

    /** The search item that the preference class (or a superclass) keeps in its `sliceProvider`, if any. */
    private fun slice(className: String, attrs: AttributeSet): SearchResultsAdapter.SearchItem? {
        var type: Class<*>? = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        }
        while (type != null) {
            val field = type.declaredFields.firstOrNull { it.name == "sliceProvider" }
            if (field != null) {
                field.isAccessible = true
                return (field.get(null) as SearchResultsAdapter.SliceProvider).getSlice(this, attrs)
            }
            type = type.superclass
        }
        return null
    }

    /** The rows of the search results. */
    class SettingsSearchAdapter(private val all: List<Result>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var shown = all

        fun filter(query: String) {
            shown = all.filter { it.entry.title.contains(query.trim(), ignoreCase = true) }
            notifyDataSetChanged()
        }

        override fun getItemCount() = shown.size

        override fun getItemViewType(position: Int) = if (shown[position].item == null) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 0) {
                return ResultHolder(LayoutInflater.from(parent.context)
                    .inflate(android.R.layout.simple_list_item_2, parent, false))
            }
            val row = LinearLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(TextView(context).apply {
                    id = android.R.id.text1
                    isSingleLine = true
                    ellipsize = TextUtils.TruncateAt.END
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(FrameLayout(context).apply { id = android.R.id.widget_frame })
            }
            return SearchViewHolder2(row)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val result = shown[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = result.entry.title
            if (holder is ResultHolder) {
                holder.itemView.findViewById<TextView>(android.R.id.text2)!!.text = result.entry.preview?.title
                holder.itemView.setOnClickListener(LauncherClickListener(2, holder, result.entry))
            } else {
                holder.itemView.findViewById<ViewGroup>(android.R.id.widget_frame)!!.apply {
                    removeAllViews()
                    addView(result.item!!.createView())
                }
                holder.itemView.setOnLongClickListener(
                    SearchEntryLongClickListener(holder as SearchViewHolder2, result.entry))
            }
        }

        /** A result row (its tap opens the result's page, see LauncherClickListener). */
        class ResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        /** A result row whose long press shows the full title. */
        class SearchViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    private companion object {
        /** The settings pages: title, preference XML, whether the page has a preview. */
        val PAGES = listOf(
            Triple(R.string.settings_page_desktop, R.xml.lawnchair_desktop_preferences, true),
            Triple(R.string.settings_page_drawer, R.xml.lawnchair_drawer_preferences, false),
            Triple(R.string.settings_page_search, R.xml.lawnchair_search_preferences, false),
        )
    }
}
