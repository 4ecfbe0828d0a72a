package com.weldano.platform.name.storage

/** A collected name with what its analysis needs. */
class NameFavoriteItem(val fullName: String, val familyName: String, val givenName: String, val birthday: Long, val gender: String)
