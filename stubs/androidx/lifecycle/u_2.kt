// Stand-in for a lifecycle-library class under its R8 name (not in the served androidx.lifecycle), as
// app.core.AppConstants' init builds one; it holds nothing.
package androidx.lifecycle

class u_2<T>
