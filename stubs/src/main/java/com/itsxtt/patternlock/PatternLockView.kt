// Stand-in for com.itsxtt.patternlock:PatternLockView (itsxtt pattern-lock), which the Maven
// registry does not serve. Only the members the app calls: a 3x3 grid of cells; a drag marks
// every cell it passes through (ids 0..8, row by row), reports progress and, on release, hands the
// ids to the listener's onComplete. A false answer shows the error state until the next touch.
package com.itsxtt.patternlock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class PatternLockView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    interface OnPatternListener {
        fun onStarted() {}
        fun onProgress(ids: ArrayList<Int>) {}
        fun onComplete(ids: ArrayList<Int>): Boolean
    }

    private var onPatternListener: OnPatternListener? = null
    private val selectedIds = ArrayList<Int>()
    private var isError = false
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 8f }

    fun setOnPatternListener(listener: OnPatternListener) {
        onPatternListener = listener
    }

    /** Clears the drawn pattern and any error state. */
    fun reset() {
        selectedIds.clear()
        isError = false
        invalidate()
    }

    private fun cellAt(x: Float, y: Float): Int {
        if (width <= 0 || height <= 0) return -1
        val column = (x * 3 / width).toInt()
        val row = (y * 3 / height).toInt()
        if (column !in 0..2 || row !in 0..2) return -1
        // Only the inner part of a cell counts as a hit, so a diagonal drag between two cells
        // does not pick up their neighbours.
        val cellWidth = width / 3f
        val cellHeight = height / 3f
        val centerX = (column + 0.5f) * cellWidth
        val centerY = (row + 0.5f) * cellHeight
        val radius = minOf(cellWidth, cellHeight) * 0.35f
        val dx = x - centerX
        val dy = y - centerY
        return if (dx * dx + dy * dy <= radius * radius) row * 3 + column else -1
    }

    private fun select(id: Int) {
        if (id < 0 || selectedIds.contains(id)) return
        if (selectedIds.isNotEmpty()) {
            // A cell jumped over in a straight line (such as 1 between 0 and 2) is picked up as
            // the pattern passes it.
            val last = selectedIds[selectedIds.size - 1]
            val rowSum = last / 3 + id / 3
            val columnSum = last % 3 + id % 3
            if (rowSum % 2 == 0 && columnSum % 2 == 0) {
                val middle = (rowSum / 2) * 3 + columnSum / 2
                if (middle != last && middle != id && !selectedIds.contains(middle)) {
                    selectedIds.add(middle)
                }
            }
        }
        selectedIds.add(id)
        onPatternListener?.onProgress(ArrayList(selectedIds))
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                reset()
                onPatternListener?.onStarted()
                select(cellAt(event.x, event.y))
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                for (i in 0 until event.historySize) {
                    select(cellAt(event.getHistoricalX(i), event.getHistoricalY(i)))
                }
                select(cellAt(event.x, event.y))
                return true
            }
            MotionEvent.ACTION_UP -> {
                select(cellAt(event.x, event.y))
                if (selectedIds.isEmpty()) return true
                val isCorrect = onPatternListener?.onComplete(ArrayList(selectedIds)) ?: true
                if (isCorrect) {
                    reset()
                } else {
                    isError = true
                    invalidate()
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                reset()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellWidth = width / 3f
        val cellHeight = height / 3f
        val color = if (isError) Color.RED else Color.WHITE
        linePaint.color = color
        for (i in 1 until selectedIds.size) {
            val a = selectedIds[i - 1]
            val b = selectedIds[i]
            canvas.drawLine((a % 3 + 0.5f) * cellWidth, (a / 3 + 0.5f) * cellHeight,
                (b % 3 + 0.5f) * cellWidth, (b / 3 + 0.5f) * cellHeight, linePaint)
        }
        for (id in 0 until 9) {
            dotPaint.color = if (selectedIds.contains(id)) color else Color.LTGRAY
            canvas.drawCircle((id % 3 + 0.5f) * cellWidth, (id / 3 + 0.5f) * cellHeight,
                minOf(cellWidth, cellHeight) * 0.12f, dotPaint)
        }
    }
}
