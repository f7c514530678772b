package owner

/** Something stored as a view's tag to mark which object owns the view. */
interface TagOwner
