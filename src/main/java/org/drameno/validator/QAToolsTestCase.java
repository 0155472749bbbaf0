/*
 * Declares an empty public class in this package with no declared members.
 */
package org.drameno.validator;

public class QAToolsTestCase {
}
