package space

/** A blank row of a list: its height is its layout's. */
class SpaceModel
