package androidx.recyclerview.widget;

/** RecyclerView.Adapter over s1_2 holders. */
public abstract class q0_2 extends RecyclerView.Adapter<s1_2> {
}
