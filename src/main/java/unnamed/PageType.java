/*
 * Page kinds that select added or replaced failure messages in FailMessages.create.
 */
package unnamed;

public enum PageType {
    DEFAULT,

    ART_DETAIL,

    ARTICLE_DETAIL,

    MESSAGE_NOTICE,
    MESSAGE_MESSAGE,
    PERSON_PUBLISH,
    PERSON_COLLECT
}
