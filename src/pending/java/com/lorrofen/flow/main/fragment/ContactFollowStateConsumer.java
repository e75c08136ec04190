package com.lorrofen.flow.main.fragment;

/**
 * 联系人状态消费者（单例）
 */
final class ContactFollowStateConsumer implements rx.functions.Action1<Boolean> {
    
    /**
     * A single shared instance is used because the consumer holds no fields and needs no fragment
     * reference.
     */
    private static final ContactFollowStateConsumer INSTANCE = new ContactFollowStateConsumer();
    
    private ContactFollowStateConsumer() {
    }
    
    public static rx.functions.Action1<Boolean> getInstance() {
        return INSTANCE;
    }
    
    @Override
    public void call(Boolean isFollow) {
        // Static accessor call; only the boxed flag is passed, with no fragment instance.
    }
}
