/*
 * Empty interface typed by its build configuration type; it declares no members.
 */
package com.jetbrains.cidr.execution;

public interface CidrBuildTarget<BC extends CidrBuildConfiguration> {
}
