package aspect;

/**
 * The phone-binding aspect: the woven @CheckBindPhone methods hand their join point to advice that
 * sends a signed-in user without a phone number to binding first.
 */
public class BindPhoneAspect {

    private static final BindPhoneAspect INSTANCE = new BindPhoneAspect();

    public static BindPhoneAspect aspectOf() {
        return INSTANCE;
    }
}
