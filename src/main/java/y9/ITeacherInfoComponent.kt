package y9

import x9.IChatComponent

/** The teacher's card, which orders a service. */
interface ITeacherInfoComponent : IChatComponent {
    fun order()
}
