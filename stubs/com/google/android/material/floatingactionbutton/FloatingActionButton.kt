/* Stand-in for Material's FloatingActionButton: an image button, tinted through its background tint. */
package com.google.android.material.floatingactionbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton

class FloatingActionButton(context: Context, attrs: AttributeSet?) : ImageButton(context, attrs)
