/*
 * Starts Firebase for the given context, then fetches the instance ID asynchronously, logging
 * either the token or the failure. getInstance creates one shared manager lazily under a lock.
 */
package oms.mmc.gmad

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import oms.mmc.gmad.utils.GMLog

/**
 * 火花盆管理器
 */
class FireBaseManager {

    private val TAG = FireBaseManager::class.java.simpleName

    companion object {
        /**
         * An empty IntArray serves only as the monitor for getInstance.
         */
        val lock = intArrayOf()
        private var instance: FireBaseManager? = null

        fun getInstance(): FireBaseManager {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = FireBaseManager()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * FirebaseApp.initializeApp has to run first, because FirebaseInstanceId.getInstance relies on
     * an initialized default app.
     */
    fun init(context: Context) {
        FirebaseApp.initializeApp(context)
        val firebaseInstance = FirebaseInstanceId.getInstance()
        firebaseInstance.instanceId.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // When the check is false, the exception is logged and the token is never read.
                task.exception?.apply { GMLog.e(TAG, "getInstanceId failed${this}") }
                return@addOnCompleteListener
            }

            //FCM RegID
            val userEmail = task.result!!.token
            task.result?.run { this.token }?.apply { GMLog.e(TAG, "token:$this") }
        }
    }

}
