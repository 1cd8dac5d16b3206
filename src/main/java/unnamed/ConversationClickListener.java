package unnamed;

/**
 * Click callback for conversation rows: the row's view and its position, as ItemClickListener2.
 */
public interface ConversationClickListener extends ItemClickListener2 {
}
