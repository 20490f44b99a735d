package app.analytics

/**
 * Created once while PrilaRenHelper's shared instances are set up; kind selects the role.
 */
class Preloader(@JvmField val kind: Int)
