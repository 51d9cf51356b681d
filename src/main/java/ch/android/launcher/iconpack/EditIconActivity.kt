package ch.android.launcher.iconpack

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import ch.android.launcher.LawnchairLauncher

/**
 * Edits an item's icon: the item's icon (a tap keeps the default icon) above the installed icon
 * packs; a pack opens its icons. The chosen icon entry (none for the default icon) goes back as the result.
 */
class EditIconActivity : AppCompatActivity() {
    /** An installed icon pack, listed by [sortKey] (its label). */
    class IconEntry(@JvmField val packageName: String, @JvmField val sortKey: String)

    private val picker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) selectIcon(it.data?.getStringExtra("entry"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        list.addView(ImageView(this).apply {
            id = android.R.id.icon
            setImageDrawable(LawnchairLauncher.currentEditIcon)
            setOnClickListener(ClickDispatcher(this@EditIconActivity, 0))
        })
        val packs = IconPackCatalog.packs(this).map { IconEntry(it.packageName, it.label) }
        for (pack in packs.sortedWith(EditIconComparator<IconEntry>())) {
            list.addView((layoutInflater.inflate(android.R.layout.simple_list_item_1, list, false) as TextView).apply {
                text = pack.sortKey
                setOnClickListener {
                    picker.launch(Intent(this@EditIconActivity, IconPickerActivity::class.java)
                        .putExtra(IconPickerActivity.EXTRA_PACK, pack.packageName))
                }
            })
        }
        setContentView(list)
    }

    fun selectIcon(entry: Any?) {
        setResult(RESULT_OK, Intent().putExtra("entry", entry?.toString()))
        finish()
    }
}
