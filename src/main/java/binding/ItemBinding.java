package binding;

/** A playlist row's binding, as the duration dialog's result sees it. */
public interface ItemBinding {
    /** The TextView showing the row's duration. */
    Object getDurationText();
}
