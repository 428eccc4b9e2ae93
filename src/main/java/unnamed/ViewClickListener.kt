package unnamed

import android.view.View

/**
 * The arrow of a large-files category opens or closes its list: 0 videos, 1 audio, 2 images,
 * 3 documents.
 */
class ViewClickListener(val binding: ActivityLargeFileBinding, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val list = when (kind) {
            0 -> binding.videoRecycler
            1 -> binding.audioRecycler
            2 -> binding.imageRecycler
            else -> binding.documentRecycler
        }
        // Any state but VISIBLE counts as closed, so INVISIBLE also opens the list.
        val open = list.visibility != View.VISIBLE
        list.visibility = if (open) View.VISIBLE else View.GONE
        // The arrow turns 90 degrees while its list is open. Kinds above 2 all toggle documents.
        v?.rotation = if (open) 90f else 0f
    }
}
