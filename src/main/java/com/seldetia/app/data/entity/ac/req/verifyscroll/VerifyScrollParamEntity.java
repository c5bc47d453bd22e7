/*
 * A Serializable wrapper that nests a VerifyScrollEntity under the field name params.
 */
package com.seldetia.app.data.entity.ac.req.verifyscroll;

import java.io.Serializable;

public class VerifyScrollParamEntity implements Serializable {

    public VerifyScrollEntity params;
}
