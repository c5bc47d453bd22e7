/*
 * Swaps the fragment shown in container viewId for targetFragment in one committed transaction,
 * and ignores a null target; commit() schedules the change rather than applying it at once.
 */
package app.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

object FragmentUtils {
    fun replaceFragment(manager: FragmentManager, targetFragment: Fragment?, viewId: Int) {
        if (targetFragment == null) {
            return
        }
        val fragmentTransaction: FragmentTransaction = manager.beginTransaction()
        fragmentTransaction.replace(viewId, targetFragment)
        fragmentTransaction.commit()
    }
}
