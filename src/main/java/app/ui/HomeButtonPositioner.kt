/*
 * Places the home button at its saved position, or, when either coordinate is negative, at the
 * right edge of its parent, centered vertically.
 */
package app.ui

import android.view.View
import com.jalrodex.game.MainActivity

/**
 * 主页按钮初始位置
 *
 *   posX、posY 均不小于 0 → (posX, posY)
 *   否则 → 右侧中间：(parentWidth - buttonWidth, (parentHeight - buttonHeight) / 2)
 */
internal class HomeButtonPositioner(
    private val posX: Float,
    private val posY: Float,
    private val activity: MainActivity
) : Runnable {
    override fun run() {
        if (posX >= 0 && posY >= 0) {
            activity.homeButton.x = posX
            activity.homeButton.y = posY
        } else {
            // The default uses measured sizes; before layout, all the widths and heights are 0,
            // which gives (0, 0).
            val parent = activity.homeButton.parent as View
            val defaultX = (parent.width - activity.homeButton.width).toFloat()
            val defaultY = (parent.height - activity.homeButton.height) / 2f
            activity.homeButton.x = defaultX
            activity.homeButton.y = defaultY
        }
    }
}
