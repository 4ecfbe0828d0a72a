/*
 * Takes UserSession's shared instance through a sign-in cycle under Robolectric. saveUserSession
 * stores the tokens from the server's JSON together with the parsed user info, and register reads
 * them back as a new start would. clear followed by register leaves it signed out. The callback
 * set first collects each login-state value passed to it, and the last assertion fixes that
 * sequence.
 */
package user

import com.velviria.talvavan.login.http.TalvavanUserParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserSessionTest {

    @Test
    fun signInIsKeptAcrossStartsAndSignOutClearsIt() {
        val app = RuntimeEnvironment.getApplication()
        val session = UserSession.getInstance()
        val changes = mutableListOf<Boolean>()
        session.setCallback { changes += it }
        session.register(app)
        assertFalse(session.isLogin)

        val data = """{"access_token":"tok-1","refresh_token":"ref-1","expires_in":3600}"""
        val info = TalvavanUserParser.parseUserInfo("""{"user_id":"u42","nickname":"Ann","vip":true}""")
        session.saveUserSession(app, data, info)
        assertTrue(session.isLogin)
        assertEquals("u42", session.userId)
        assertTrue(session.isVip)
        // With expires_in at 3600, the test expects no refresh to be due yet.
        assertFalse(session.needRefreshToken())

        session.register(app) // a new start reads the stored session
        assertEquals("tok-1", session.token)
        assertEquals("Ann", session.userInfo.nickName)

        session.saveUserSession(app, """{"access_token":"tok-2","expires_in":-1}""", info)
        assertEquals("ref-1", session.refreshToken) // a field the server left out keeps its value

        session.clear()
        session.register(app)
        assertFalse(session.isLogin)
        assertEquals(listOf(true, true, false), changes)
    }
}
