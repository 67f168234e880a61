// Stand-in for the AWS S3 TransferUtility's TransferState.
package com.amazonaws.mobileconnectors.s3.transferutility;

/**
 * Only three states; the real enum also has WAITING, PAUSED, CANCELED and others.
 */
public enum TransferState {
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
