/*
 * Shows one of two help dialogs when a view is long-pressed. The action picks the dialog: 0 gives
 * the about dialog, and any other value gives the home-button help. The extra buttons on both
 * dialogs hand off to HomeDialogClickListener, where action 1 opens the author link and action 0
 * resets the home button.
 */
package app.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.jalrodex.game.MainActivity

class HelpLongClickListener(val activity: MainActivity, val action: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        when (action) {
            0 -> {
                // The positive button has a null listener, so it only closes the dialog, while the
                // neutral button opens the author link.
                AlertDialog.Builder(activity)
                    .setTitle("🚗 关于 LynkCo启动器")
                    .setMessage("🚗 LynkCo启动器 Free版\n\n📱 版本信息\n• 版本号: v1.1.0\n• 构建日期: 2025.09.27\n\n👨\u200d💻 开发信息\n• 作者: 示例作者\n• 抖音: 示例账号\n\n💡 设计理念\n专为车机环境设计，注重操作简便性和视觉清晰度\n让用户在行车过程中能够快速找到并启动所需应用\n\n📞 联系方式\n有问题或建议？点击作者签名访问抖音！")
                    .setPositiveButton("太棒了！", null)
                    .setNeutralButton("访问抖音", HomeDialogClickListener(activity, 1))
                    .show()
            }
            else -> { // homeButtonHelp
                AlertDialog.Builder(activity)
                    .setTitle("🏠 应急返回桌面")
                    .setMessage("这是车机应急返回桌面按钮\n\n【功能说明】\n• 单击：立即返回桌面\n• 双击：恢复默认位置\n• 拖动：移动到任意位置\n\n【使用场景】\n• 车机系统卡顿无法返回\n• 应用无响应（ANR）\n• 需要快速退出当前应用\n\n【提示】\n• 位置会自动保存\n• 支持左右上下移动\n• 有边界保护不会拖出屏幕")
                    .setIcon(Drawable2.ic_home)
                    .setPositiveButton("知道了", DismissListener())
                    .setNegativeButton("恢复默认位置", HomeDialogClickListener(activity, 0))
                    .show()
            }
        }
        // Returning true consumes the long press, so the view's normal click does not also fire.
        return true
    }
}
